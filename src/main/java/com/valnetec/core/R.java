package com.valnetec.core;

public final class R
{
    public static final class string
    {
        public static final int day_before=2131558425;
        public static final int default_voice_team_name=2131558426;
        public static final int find_nearby_g_contact_distance=2131558436;
        public static final int half_hour=2131558449;
        public static final int hour_before=2131558450;
        public static final int kilometer=2131558453;
        public static final int meter=2131558471;
        public static final int meter_1=2131558472;
        public static final int minite_before=2131558473;
        /**
         * These three are assigned in the static block, so they are not compile-time constants. Other
         * classes read them at run time instead of inlining them.
         */
        public static final int music_added_message;
        public static final int x_null;
        public static final int x_null1;

        static {
            music_added_message=2131558474;
            x_null=2131558526;
            x_null1=2131558527;
        }
    }
}
