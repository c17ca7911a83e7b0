// Stand-in for the SenseMe effects module's downloader (com.senseme.effects, not served here). It
// fetches nothing: each download is reported, on the main thread, as failed.
package com.senseme.effects.download;

import android.os.Handler;
import android.os.Looper;

import com.ixvavel.sixninexiu.common.util.svga.download.DownloadListener;

import java.io.File;

public class OkHttpManager {
    private static OkHttpManager instance;

    private OkHttpManager() {
    }

    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    public void downLoadVideoFile(String url, String dir, String fileName, File file, DownloadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailure("no download service"));
    }
}
