/*
 * APK downloads are queued and addressed by package name, except isApkDownloaded, which takes the
 * download URL.
 */
package sdk;

public interface IDownLoadGameAppManager {
    void downloadApp(String pkgName, String urlPath);

    void startNextDownload();

    boolean isApkDownloaded(String urlPath);

    boolean isDownloading(String pkgName);

    String getDownloadProgressText(String pkgName);

    int getDownloadProgress(String pkgName);

    void cancelDownload(String pkgName);

    void cancelAllDownloads();
}
