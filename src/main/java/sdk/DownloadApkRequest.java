/*
 * Each request owns one package. sendHttpRequest starts a thread named after the package, every
 * chunk is reported to the listener's onProgress, and onEnd runs once from finally whether the
 * transfer finished, failed or was cancelled.
 */
package sdk;

import com.valnetec.base.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the listener's URL on a background thread into a temporary file beside path, and
 * renames it to path only once the whole file has arrived.
 */
public class DownloadApkRequest {
    private static final String TAG = "DownloadApkRequest";
    private final String pkgName;
    private final String path;
    private final DownloadApkListener listener;
    /**
     * Volatile, because cancelRequest writes it on a different thread from the one copying bytes.
     */
    private volatile boolean cancelled = false;

    public DownloadApkRequest(String pkgName, String path, DownloadApkListener listener) {
        this.pkgName = pkgName;
        this.path = path;
        this.listener = listener;
    }

    public void sendHttpRequest() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "download-" + pkgName).start();
    }

    /**
     * Stops a running transfer, which then removes its partial file and ends. A request that has
     * not started is only marked.
     */
    public void cancelRequest() {
        cancelled = true;
    }

    private void download() {
        File tmp = new File(path + ".tmp");
        // Stays failed unless a branch below changes it, and it is used only in the log line.
        String result = "failed";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(listener.getUrlPath()).openConnection();
            // Any status other than 200, such as 404, is turned into a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLengthLong();
            long received = 0;
            tmp.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                // The flag is checked only between reads, so a stalled read keeps the partial file
                // until data arrives or the stream ends.
                for (int n; !cancelled && (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    received += n;
                    listener.onProgress(received, total);
                }
            }
            if (cancelled) {
                result = "cancelled";
            } else if ((total < 0 || received == total) && tmp.renameTo(new File(path))) {
                result = "done";
            }
        } catch (IOException e) {
            result = "failed: " + e;
        } finally {
            // Removes a partial file after a failure or a cancel. After a successful rename,
            // nothing is left under the .tmp name.
            tmp.delete();
            Log.i(TAG, pkgName + " download " + result);
            listener.onEnd();
        }
    }
}
