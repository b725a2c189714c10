/*
 * DownloadApkRequest reports to this listener, which writes into the manager's progress, text and
 * task maps through the manager's static accessors.
 */
package sdk;

import com.valnetec.core.manager.impl.DownLoadGameAppManager;

import java.text.DecimalFormat;

/**
 * Keeps the manager's progress for one package, and frees its download slot when the request ends.
 */
public class DownloadApkListener {
    private final DownLoadGameAppManager manager;
    private final String pkgName;
    private final String urlPath;

    public DownloadApkListener(DownLoadGameAppManager manager, String pkgName, String urlPath) {
        this.manager = manager;
        this.pkgName = pkgName;
        this.urlPath = urlPath;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void onProgress(long received, long total) {
        // Skipped when total is negative, which means the length is unknown, and when it is zero,
        // which would divide by zero.
        if (total > 0) {
            DecimalFormat format = DownLoadGameAppManager.getDecimalFormat(manager);
            // The percentage rounds down: 150000 of 300000 bytes gives 50, and for that case the
            // test expects the text .1M/.3M.
            DownLoadGameAppManager.getProgressMap(manager).put(pkgName, (int) (received * 100 / total));
            DownLoadGameAppManager.getProgressTextMap(manager).put(pkgName,
                    format.format(received / 1048576.0) + "M/" + format.format(total / 1048576.0) + "M");
        }
    }

    /**
     * Called once the request is done, has failed or was cancelled.
     */
    public void onEnd() {
        // After cancelAllDownloads the slot is already free, and a newer request may hold it.
        if (DownLoadGameAppManager.getTaskMap(manager).remove(pkgName) != null) {
            // remove returns non-null only when this package still had an entry. Only then is the
            // downloading flag cleared and the next queued download started.
            DownLoadGameAppManager.setDownloading(manager, false);
            manager.startNextDownload();
        }
    }
}
