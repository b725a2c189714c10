/*
 * Runs the app under Robolectric as a console program and prints what would appear on screen. The
 * constructor creates CocoService first, because registering the binder that bindService hands out
 * calls onBind on that stored instance. launch then builds MainActivity, and runStartedServices
 * creates and starts every service the activity queued. It prints whether NetworkService holds
 * that same binder. It then dumps every TextView on screen and the latest toast, once at the start
 * and again after each tap named in the taps property.
 */
package com.valnetec.sdk;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.net.service.CocoService;
import com.valnetec.net.service.NetworkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: mvn -q test -Dtest=Launch [-Dtaps=rank:2,hello]. It does the host's part that
 * Robolectric leaves out: creates each started service, as Android would, and hands bindService
 * CocoService's own binder.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<String> started = new ArrayList<>();
    /**
     * Keyed by class name; each controller is created once and reused, so repeated starts of one
     * service reach the same instance.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    public Launch() {
        services.put(CocoService.class.getName(), Robolectric.buildService(CocoService.class).create());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CocoService.class),
                service(CocoService.class).onBind(null));
    }

    public void runStartedServices() throws ClassNotFoundException {
        // Polls the shadow's queue of started intents until it is empty, taking them in the order
        // they were started.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            started.add(name);
            if (!services.containsKey(name)) {
                // Class.forName must resolve to a Service subclass, otherwise asSubclass throws
                // ClassCastException.
                services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
            }
            // The start id is the running count of starts, so the first start gets 1 and the third
            // gets 3.
            services.get(name).startCommand(0, started.size());
        }
        // Runs tasks the services posted to the main looper, so their effects show before anything
        // is printed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public <T extends Service> T service(Class<T> type) {
        // Throws NullPointerException for a type that was never created here.
        return type.cast(services.get(type.getName()).get());
    }

    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        runStartedServices();
        System.out.println("services started: " + started);
        System.out.println("NetworkService bound to CocoService: "
                + (NetworkService.getRemoteService() == service(CocoService.class).onBind(null))
                + ", deviceId: " + NetworkService.deviceId);
        print(activity);
        // For example, -Dtaps=rank:2,hello clicks indicator child 2, then the hello view; an unset
        // property yields one empty token, which is skipped.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.startsWith("rank:")) {
                // substring(5) drops "rank:"; a non-numeric index throws NumberFormatException.
                MainActivity.getRankIndicator(activity).getChildAt(Integer.parseInt(tap.substring(5))).performClick();
            } else if (tap.equals("hello")) {
                activity.findViewById(com.valnetec.coco.sdk.R.id.hello_world).performClick();
            } else {
                // Unrecognised taps skip the print that follows.
                continue;
            }
            System.out.println("tap " + tap);
            print(activity);
        }
    }

    private static void print(MainActivity activity) {
        System.out.println("screen:");
        print(activity.getWindow().getDecorView());
        System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * Walks the view tree depth-first; views that are neither TextViews nor ViewGroups print
     * nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText() + (view.isSelected() ? "  [selected]" : ""));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
