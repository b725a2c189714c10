/*
 * Starts NetworkService; a call while it is running just delivers another start command.
 */
package sdk;

import android.app.Activity;
import android.content.Intent;

import com.valnetec.net.service.NetworkService;

public class SdkBootstrap {
    public static void start(Activity activity) {
        activity.startService(new Intent(activity, NetworkService.class));
    }
}
