/*
 * Moves the selection in the activity's rank indicator to the tapped index, so only that item
 * shows as selected.
 */
package sdk;

import com.valnetec.common.ui.widget.RankIndicator;
import com.valnetec.sdk.MainActivity;

public class RankItemClickListener implements RankIndicator.OnItemClickListener {
    private final MainActivity activity;

    public RankItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        MainActivity.getRankIndicator(activity).setCurrentItem(position);
    }
}
