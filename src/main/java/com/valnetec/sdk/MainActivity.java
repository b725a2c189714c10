/*
 * Shows a text view and a rank indicator, with the SDK bootstrapped before the layout is inflated.
 * Clicks on both views go to SDK listener classes that receive this activity.
 */
package com.valnetec.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.valnetec.common.ui.widget.RankIndicator;

import java.util.Arrays;

import sdk.ActivityClickListener;
import sdk.RankItemClickListener;
import sdk.SdkBootstrap;

public class MainActivity extends Activity {
    private TextView helloTextView;
    private RankIndicator rankIndicator;

    /**
     * Static accessor, so the listener classes can reach the indicator through the activity they
     * hold.
     */
    public static RankIndicator getRankIndicator(MainActivity activity) {
        return activity.rankIndicator;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SdkBootstrap.start(this);
        setContentView(com.valnetec.coco.sdk.R.layout.activity_main);

        // These IDs must be a TextView and a RankIndicator in activity_main. Otherwise a
        // ClassCastException is thrown.
        helloTextView = findViewById(com.valnetec.coco.sdk.R.id.hello_world);

        rankIndicator = findViewById(com.valnetec.coco.sdk.R.id.rank_indicator);
        rankIndicator.setOnItemClickListener(new RankItemClickListener(this));
        // Supplies three labels, one for each item the indicator shows.
        rankIndicator.setData(Arrays.asList("积分榜", "富豪榜发的", "亲密吧"));

        helloTextView.setOnClickListener(new ActivityClickListener(this));
    }
}
