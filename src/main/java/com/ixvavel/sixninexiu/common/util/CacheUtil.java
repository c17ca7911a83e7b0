package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

import com.ixvavel.sixninexiu.AppGlobals;

import java.io.File;

/**
 * The video cache kept on the phone (folder "video-cache", which ImageLoader.clearVideoCache
 * empties).
 */
public class CacheUtil {

    /** The video cache folder, in the external cache when there is one. */
    public static File getVideoCacheDir(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(base, "video-cache");
    }

    /** Whether the video cache holds no file any more. */
    public static boolean isCleared() {
        File[] files = getVideoCacheDir(AppGlobals.appContext).listFiles();
        return files == null || files.length == 0;
    }
}
