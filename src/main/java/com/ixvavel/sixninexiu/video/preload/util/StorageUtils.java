package com.ixvavel.sixninexiu.video.preload.util;

import android.content.Context;

import java.io.File;

/**
 * Where cached short videos live: the video-cache folder the caching proxy plays from (external
 * cache when there is one, else the app's cache).
 */
public class StorageUtils {

    public static File getIndividualCacheDirectory(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "video-cache");
        dir.mkdirs();
        return dir;
    }
}
