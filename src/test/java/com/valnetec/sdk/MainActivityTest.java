/*
 * Builds MainActivity and checks that its rank indicator holds the three labelled tabs, that
 * clicking tabs 1 and then 2 leaves only tab 2 selected, and that tapping the hello view toasts
 * its own text.
 */
package com.valnetec.sdk;

import android.widget.TextView;

import com.valnetec.common.ui.widget.RankIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void showsRankListsAndAnswersTaps() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RankIndicator indicator = MainActivity.getRankIndicator(activity);
        String[] names = {"积分榜", "富豪榜发的", "亲密吧"};
        assertEquals(names.length, indicator.getChildCount());
        // Clicking twice checks that selection moves instead of accumulating, so tab 1 must end up
        // unselected.
        indicator.getChildAt(1).performClick();
        indicator.getChildAt(2).performClick();
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) indicator.getChildAt(i)).getText().toString());
            assertEquals(i == 2, indicator.getChildAt(i).isSelected());
        }
        // Compares unselected tab 0 with selected tab 2, so selection must change the text colour.
        assertNotEquals(((TextView) indicator.getChildAt(0)).getCurrentTextColor(),
                ((TextView) indicator.getChildAt(2)).getCurrentTextColor());

        TextView hello = activity.findViewById(com.valnetec.coco.sdk.R.id.hello_world);
        hello.performClick();
        assertEquals(hello.getText().toString(), ShadowToast.getTextOfLatestToast());
    }
}
