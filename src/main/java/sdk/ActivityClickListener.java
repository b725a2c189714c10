/*
 * On a tap, the tapped view's text appears in a short toast over the activity. The view must be a
 * TextView, or the cast throws.
 */
package sdk;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valnetec.sdk.MainActivity;

public class ActivityClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public ActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, ((TextView) v).getText(), Toast.LENGTH_SHORT).show();
    }
}
