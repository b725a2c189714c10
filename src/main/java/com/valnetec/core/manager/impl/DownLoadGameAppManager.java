/*
 * Runs APK downloads one at a time, keyed by package name: downloadApp starts a request when idle
 * or queues it, and startNextDownload takes the next queued one once nothing is running. The
 * downloading flag and the task and progress maps are exposed through static accessors to the
 * DownloadApkListener each request is built with. A connectivity receiver registered in onCreate
 * resumes the queue on Wi-Fi; onDestroy cancels all tasks and unregisters it.
 */
package com.valnetec.core.manager.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valnetec.base.event.EventManager;
import com.valnetec.base.util.ExternalCacheManager;
import com.valnetec.base.util.Log;
import com.valnetec.core.CocoCoreApplication;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import sdk.BaseManager;
import sdk.DownloadApkListener;
import sdk.DownloadApkRequest;
import sdk.IDownLoadGameAppManager;
import sdk.NetworkType;
import sdk.NetworkUtils;
import sdk.ProtocolCallback;
import sdk.ProtocolCommand;
import sdk.ProtocolMessage;

public class DownLoadGameAppManager extends BaseManager implements IDownLoadGameAppManager {
    private NetworkStateReceiver networkStateReceiver;
    /**
     * True while a request is in flight; volatile so a write from one thread is seen by the
     * others.
     */
    private volatile boolean downloading = false;
    LinkedBlockingQueue<DownloadApkRequest> taskQueue = new LinkedBlockingQueue<DownloadApkRequest>();
    /**
     * Keyed by package name; holds both the running task and queued ones, which is what makes a
     * package count as downloading.
     */
    private ConcurrentHashMap<String, DownloadApkRequest> taskMap = new ConcurrentHashMap<String, DownloadApkRequest>();
    private ConcurrentHashMap<String, Integer> progressMap = new ConcurrentHashMap<String, Integer>();
    private ConcurrentHashMap<String, String> progressTextMap = new ConcurrentHashMap<String, String>();
    /**
     * Integer digits are optional and one decimal place is kept, so 3.456 prints as "3.5" and 0.74
     * as ".7".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("##.0");

    // accessors for the download listener
    public static ConcurrentHashMap<String, DownloadApkRequest> getTaskMap(DownLoadGameAppManager manager) {
        return manager.taskMap;
    }

    public static boolean setDownloading(DownLoadGameAppManager manager, boolean downloading) {
        manager.downloading = downloading;
        return downloading;
    }

    public static ConcurrentHashMap<String, Integer> getProgressMap(DownLoadGameAppManager manager) {
        return manager.progressMap;
    }

    public static ConcurrentHashMap<String, String> getProgressTextMap(DownLoadGameAppManager manager) {
        return manager.progressTextMap;
    }

    public static DecimalFormat getDecimalFormat(DownLoadGameAppManager manager) {
        return manager.decimalFormat;
    }

    @Override
    public void downloadApp(String pkgName, String urlPath) {
        // A package already in taskMap, queued or running, is ignored, so a repeat call never
        // starts a second download.
        if (!this.taskMap.containsKey(pkgName)) {
           String path = ExternalCacheManager.getDownLoadApkCachePath(urlPath);
            DownloadApkRequest task = new DownloadApkRequest(pkgName, path, new DownloadApkListener(this,pkgName, urlPath));
            this.taskMap.put(pkgName, task);
            try {
                // Only one request runs at once; the others wait in the queue, and put does not
                // block here because the queue has no capacity set.
                if (this.downloading) {
                    this.taskQueue.put(task);
                } else {
                    this.downloading = true;
                    // DOWNLOAD_START is sent only for a request started directly here, not for one
                    // started later from the queue.
                    EventManager.defaultAgent().distribute("com.valnetec.core.manager.event.DOWNLOAD_START", urlPath);
                    task.sendHttpRequest();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startNextDownload() {
        // Returns early on an empty queue; otherwise the size check makes take below return at
        // once instead of blocking, unless another thread drains the queue first.
        if (this.taskQueue.size() <= 0) {
            return;
        }
        try {
            // Checked before take so that a busy manager leaves the queued task in place.
            if (this.downloading) {
                return;
            }
            this.downloading = true;
            DownloadApkRequest task = this.taskQueue.take();
            task.sendHttpRequest();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isApkDownloaded(String urlPath) {
       String path = ExternalCacheManager.getDownLoadApkCachePath(urlPath);
        return new File(path).exists();
    }

    @Override
    public boolean isDownloading(String pkgName) {
        // True for both queued and running tasks, false for null.
        return pkgName != null && this.taskMap.get(pkgName) != null;
    }

    @Override
    public String getDownloadProgressText(String pkgName) {
        // Falls back to an empty string, as getDownloadProgress falls back to 0, for packages
        // without an entry.
        return this.progressTextMap.get(pkgName) != null ? this.progressTextMap.get(pkgName) : "";
    }

    @Override
    public int getDownloadProgress(String pkgName) {
        return this.progressMap.get(pkgName) != null ? this.progressMap.get(pkgName) : 0;
    }

    @Override
    public void cancelDownload(String pkgName) {
        DownloadApkRequest task = this.taskMap.get(pkgName);
        if (task != null) {
            // A queued task is removed from both queue and map; a running one stays in taskMap,
            // and cancelRequest is called in both cases.
            if (this.taskQueue.contains(task)) {
                this.taskQueue.remove(task);
                this.taskMap.remove(pkgName);
            }
            task.cancelRequest();
        }
    }

    @Override
    public void cancelAllDownloads() {
        // Clearing the flag first lets a later downloadApp start a request immediately.
        this.downloading = false;
        this.taskQueue.clear();
        this.progressMap.clear();
        this.progressTextMap.clear();
        for (DownloadApkRequest task : this.taskMap.values()) {
            task.cancelRequest();
        }
        this.taskMap.clear();
        EventManager.defaultAgent().distribute("com.valnetec.core.manager.event.DOWNLOAD_CANCEL", "");
    }

    @Override
    public void reset() {
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStop() {
    }

    @Override
    public ProtocolCommand[] getProtocolCommands() {
        return new ProtocolCommand[0];
    }

    @Override
    public Map handleMessage(short code, String command, Map params) {
        return null;
    }

    @Override
    public void onProtocolResult(ProtocolMessage message, Object data, ProtocolCallback callback) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver keeps a reference to this manager and is registered on the application
        // context, the same one onDestroy unregisters it from.
        this.networkStateReceiver = new NetworkStateReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        CocoCoreApplication.getAppContext().registerReceiver(this.networkStateReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAllDownloads();
        CocoCoreApplication.getAppContext().unregisterReceiver(this.networkStateReceiver);
    }

    public static class NetworkStateReceiver extends BroadcastReceiver {
        final DownLoadGameAppManager manager;

        public NetworkStateReceiver(DownLoadGameAppManager manager) {
            this.manager = manager;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                NetworkInfo ni = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                NetworkType networkStateType = NetworkUtils.getNetworkType(CocoCoreApplication.getContext().getApplicationContext());
                // With no active or no connected network, nothing happens and queued tasks keep
                // waiting.
                if (ni == null || !ni.isConnected()) {
                    Log.i("DownLoadGameAppManager", "network disappears");
                    return;
                } else if (networkStateType == NetworkType.WIFI) {
                    Log.i("DownLoadGameAppManager", "network wifi");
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
}
