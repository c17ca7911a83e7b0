/*
 * Copies one video URL to disk on the manager's background thread. The target name is the MD5 file
 * name the caching proxy also uses, so a finished file is found as cached. Bytes go to a .download
 * part file first, and only a 2xx response renames it to the target, so a partial file never
 * appears under the cached name. Nothing is fetched when the target already exists. The finally
 * block closes the connection, deletes any leftover part file and calls the callback if one is
 * set, whether the fetch succeeded, failed or was skipped.
 */
package com.ixvavel.sixninexiu.video.preload;

import android.content.Context;

import com.danikula.videocache.file.Md5FileNameGenerator;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.video.preload.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one video into the cache folder under the proxy's file name (written to a part file,
 * renamed when whole), so the player later plays it from disk; the callback hears when it is done,
 * whether it worked or not.
 */
public class PreloadListener implements Runnable {

    public interface PreloadCallback {
        void onFinish();
    }

    private final Context context;
    final String url;
    private PreloadCallback callback;

    public PreloadListener(Context context, String url) {
        this.context = context.getApplicationContext();
        this.url = url;
    }

    public void setCallback(PreloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        File dir = StorageUtils.getIndividualCacheDirectory(context);
        File target = new File(dir, new Md5FileNameGenerator().generate(url));
        File part = new File(dir, target.getName() + ".download");
        HttpURLConnection connection = null;
        try {
            if (!target.exists()) {
                // Backend.map rewrites the address before connecting, while the file name stays
                // derived from the unmapped url.
                connection = (HttpURLConnection) new URL(Backend.map(url)).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                // The status is read only after the body is copied; any other status leaves the
                // part file to be deleted below.
                if (connection.getResponseCode() / 100 == 2) {
                    part.renameTo(target);
                }
            }
        } catch (Exception e) {
            LogUtil.error(VideoPreLoadManager.TAG, url + " preload failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            part.delete();
            if (callback != null) {
                callback.onFinish();
            }
        }
    }
}
