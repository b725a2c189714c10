package com.valnetec.core.manager.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valnetec.base.event.EventManager;
import com.valnetec.base.util.Log;
import com.valnetec.core.CocoCoreApplication;

import sdk.NetworkType;
import sdk.NetworkUtils;

/**
 * Resumes queued downloads only on Wi-Fi. On other networks with work waiting, it only sends
 * NETWORK_CHANGE_NOTIFY.
 */
public class DownLoadGameAppManager$NetworkStateReceiver extends BroadcastReceiver {
    final DownLoadGameAppManager manager;

    public DownLoadGameAppManager$NetworkStateReceiver(DownLoadGameAppManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            NetworkInfo ni = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            NetworkType networkStateType = NetworkUtils.getNetworkType(CocoCoreApplication.getContext().getApplicationContext());
            // Losing the connection only logs; running and queued work is left as it is.
            if (ni == null || !ni.isConnected()) {
                Log.i("DownLoadGameAppManager", "network disappears");
                return;
            } else if (networkStateType == NetworkType.WIFI) {
                Log.i("DownLoadGameAppManager", "network wifi");
                // startNextDownload does nothing while a download is running or the queue is
                // empty.
                manager.startNextDownload();
                return;
            } else if (manager.taskQueue.size() <= 0) {
                return;
            } else {
                EventManager.defaultAgent().distribute("com.valnetec.core.manager.event.NETWORK_CHANGE_NOTIFY", "");
                return;
            }
        }
    }
}
