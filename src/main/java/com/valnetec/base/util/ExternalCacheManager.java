/*
 * The path depends only on the URL, so every caller with the same URL reaches the same file. The
 * test finds a partial download by adding .tmp to this path.
 */
package com.valnetec.base.util;

import com.valnetec.core.CocoCoreApplication;

import java.io.File;
import java.util.UUID;

public class ExternalCacheManager {
    /**
     * One file per URL in the app's external cache folder, named by the URL's name-based UUID.
     */
    public static String getDownLoadApkCachePath(String url) {
        File dir = CocoCoreApplication.getAppContext().getExternalCacheDir();
        return new File(dir, UUID.nameUUIDFromBytes(url.getBytes()) + ".apk").getPath();
    }
}
