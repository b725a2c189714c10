/*
 * Runs as a background Android service that keeps a connection to CocoService alive and prepares
 * the SDK. All state is static, so the accessors can reach the manager, the remote interface and
 * the device id from anywhere in the process. onCreate stores the application context, then calls
 * tryBindService, which starts and binds CocoService through the shared connection object.
 * onStartCommand and onBind call it again when the remote interface is missing or its binder has
 * died, and onUnbind clears the interface and binds again.
 */
package com.valnetec.net.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valnetec.base.util.Log;

import sdk.CocoBinder;
import sdk.CocoRemoteInterface;
import sdk.CocoServiceConnection;
import sdk.CocoSdkManager;
import sdk.DeviceInfo;
import sdk.SdkCore;

/**
 * sdk运行环境
 */

public class NetworkService extends Service {
    private static final String logTag = NetworkService.class.getSimpleName();
    /**
     * Null until setRemoteService is called. onDestroy and onUnbind reset it to null, which makes
     * the next liveness check try to bind again.
     */
    private static CocoRemoteInterface remoteService = null;
    /**
     * Counts calls to tryBindService since the last onCreate. The log shows the count before it is
     * incremented, so the first attempt logs 0.
     */
    private static int bindAttempts = 0;

    private static CocoBinder binder;
    private static final CocoSdkManager manager = new CocoSdkManager();
    /**
     * Stays null until onCreate runs. While it is null, tryBindService and retryBind only log and
     * count the attempt.
     */
    private static Context appContext = null;
    private static boolean rebindEnabled = true;
    private static final ServiceConnection serviceConnection = new CocoServiceConnection();
    public static CocoRemoteInterface setRemoteService(CocoRemoteInterface remoteService) {
        return NetworkService.remoteService = remoteService;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static CocoSdkManager getSdkManager() {
        return manager;
    }

    public static void retryBind() {
        tryBindService();
    }

    public static boolean isRebindEnabled() {
        return rebindEnabled;
    }

    public static CocoRemoteInterface getRemoteService() {
        return remoteService;
    }

    public static CocoSdkManager getManager() {
        return manager;
    }

    public static void setRebindEnabled(boolean rebindEnabled) {
        NetworkService.rebindEnabled = rebindEnabled;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bindAttempts = 0;
        binder = new CocoBinder(this, null);
        // Must be set before the bind on the next line, or that bind would do nothing.
        appContext = getApplicationContext();
        NetworkService.tryBindService();

        SdkCore.getInstance().init(getApplicationContext());

        // 初始化device id
        if (TextUtils.isEmpty(NetworkService.deviceId)) {
            // The field is static, so an id that is already set is kept when the service is
            // created again.
            NetworkService.deviceId = DeviceInfo.getUUID(getApplicationContext());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(logTag, "onStartCommand.");
        // A reference whose binder has died is treated the same as no reference.
        if (remoteService == null || !remoteService.asBinder().isBinderAlive()) {
            Log.w(logTag, "binder is dead, try to start");
            tryBindService();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs this
        // liveness check again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.i(logTag, "CocoService onDestroy");
        remoteService = null;
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent i) {
        remoteService = null;
        // Unbinding drops the remote reference, so a new binding is requested at once.
        tryBindService();
        return super.onUnbind(i);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        if (remoteService == null || !remoteService.asBinder().isBinderAlive()) {
            Log.w(logTag, "binder is dead, try to start");
            tryBindService();
        }
        return binder;
    }

    private static void tryBindService() {
        Log.i(logTag, "tryBindService: " + bindAttempts + " times");
        bindAttempts++;
        if (appContext != null) {
            Intent i = new Intent();
            i.setClass(appContext, CocoService.class);
            // The service is started as well as bound, so it does not depend on this binding alone
            // to keep running.
            appContext.startService(i);
            boolean bindResult = appContext.bindService(i, serviceConnection,
                    Context.BIND_AUTO_CREATE);
            Log.i(logTag, "bind result = " + bindResult);
        }
    }


    public static String deviceId;

}
