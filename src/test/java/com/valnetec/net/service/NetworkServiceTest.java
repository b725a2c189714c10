/*
 * Checks one lifecycle end to end. Launching MainActivity brings up NetworkService, which binds
 * CocoService, initialises the SDK and keeps a device id, then rebinds after a lost connection or
 * a sticky restart.
 */
package com.valnetec.net.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.valnetec.core.manager.impl.DownLoadGameAppManager;
import com.valnetec.sdk.Launch;
import com.valnetec.sdk.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdk.AccountManager;
import sdk.IDownLoadGameAppManager;
import sdk.ManagerProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkServiceTest {
    @Test
    public void keepsCocoServiceBoundAndInitialisesTheSdk() throws Exception {
        Launch host = new Launch();
        Robolectric.buildActivity(MainActivity.class).setup();
        host.runStartedServices();
        assertTrue(host.started.contains(CocoService.class.getName()));
        IBinder cocoBinder = host.service(CocoService.class).onBind(null);
        // The same object, since CocoService hands out one binder and the connection stores its
        // local interface.
        assertSame(cocoBinder, NetworkService.getRemoteService());
        assertNotNull(ManagerProvider.getManager(AccountManager.class));
        assertTrue(ManagerProvider.getManager(IDownLoadGameAppManager.class) instanceof DownLoadGameAppManager);

        String deviceId = NetworkService.deviceId;
        assertNotNull(deviceId);
        // Cleared so that creating a second NetworkService must restore it; the equal value shows
        // that the id persists.
        NetworkService.deviceId = null;
        NetworkService again = Robolectric.buildService(NetworkService.class).create().get();
        assertEquals(deviceId, NetworkService.deviceId);

        // Fires the disconnect callback directly, as if the bound process had died.
        shadowOf(host.app).getBoundServiceConnections().get(0).onServiceDisconnected(null);
        assertNull(NetworkService.getRemoteService());
        // The new connection is delivered through the main looper, so the binder is back only
        // after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(cocoBinder, NetworkService.getRemoteService());

        NetworkService.setRemoteService(null);
        // START_STICKY asks the system to recreate the service if it is killed. This start command
        // also rebinds, which shows after idling.
        assertEquals(Service.START_STICKY, again.onStartCommand(new Intent(), 0, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(cocoBinder, NetworkService.getRemoteService());
    }
}
