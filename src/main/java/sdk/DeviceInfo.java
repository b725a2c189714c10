/*
 * Gives a per-install device id, stored under the key uuid in private preferences named
 * device_info.
 */
package sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceInfo {
    /**
     * A random UUID made on the first call and kept in the app's preferences after that.
     */
    public static String getUUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply() saves in the background, but later reads in this process already see the new
            // value.
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
