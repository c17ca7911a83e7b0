/*
 * Provides one process-wide HttpProxyCacheServer for video caching and looks up files already
 * cached on disk. The proxy and the cache directory path are static and are created lazily on
 * first use. A lookup accepts a file only if it exists, is readable and is larger than 1024 bytes.
 * Otherwise it returns null, and it also returns null when any error is thrown.
 */
package com.ixvavel.sixninexiu.video.preload;

import android.content.Context;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.ixvavel.sixninexiu.video.preload.util.StorageUtils;

import java.io.File;

/**
 * 视频缓存 辅助类
 */

public class VideoCacheHelper {

    public static final String CACHE_ID = "videoCacheId";
    private static HttpProxyCacheServer proxy;

    /**
     * 获取缓存代理，首次调用时创建
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        // Only the first caller's context is used to build the proxy. Contexts passed later are
        // ignored.
        return proxy == null ? (proxy = newProxy(context)) : proxy;
    }

    /**
     * 创建缓存代理实例
     */
    private static HttpProxyCacheServer newProxy(Context context) {
        // Uses the application context, so the static proxy does not keep an activity alive.
        return new HttpProxyCacheServer.Builder(context.getApplicationContext())
                .build();
    }

    private static String cacheDir;

    /**
     * 按文件名查找已缓存的文件，大于1024字节才返回路径
     */
    public static String getCachedFilePath(
            Context context,
            String url) {
        try {
            if (TextUtils.isEmpty(url) || context == null) return null;
            // The directory is resolved once, from the first context given, and then reused by
            // both lookup methods.
            if (TextUtils.isEmpty(cacheDir)) {
                cacheDir = StorageUtils
                        .getIndividualCacheDirectory(context)
                        .getAbsolutePath();
            }
            // url is used directly as the file name here, unlike getCachedFilePathByUrl, which
            // hashes it first.
            File file = new File(cacheDir, url);
            if (file.exists() && file.canRead() && file.length() > 1024L) {
                return file.getAbsolutePath();
            }
        } catch (Throwable ignored) {}
        return null;
    }

    /**
     * 由url生成md5文件名后查找已缓存的文件
     */
    public static String getCachedFilePathByUrl(
            Context context,
            String url) {
        try {
            // Unlike getCachedFilePath, this method does not check context or url for null first.
            // Any failure this causes is caught and returns null.
            if (TextUtils.isEmpty(cacheDir)) {
                cacheDir = StorageUtils
                        .getIndividualCacheDirectory(context)
                        .getAbsolutePath();
            }
            // The file name is the MD5-based name that Md5FileNameGenerator produces from the url.
            String fileName = new Md5FileNameGenerator().generate(url);
            if (TextUtils.isEmpty(fileName)) return null;
            File file = new File(cacheDir, fileName);
            if (file.exists() && file.canRead() && file.length() > 1024L) {
                return file.getAbsolutePath();
            }
        } catch (Throwable ignored) {}
        return null;
    }
}
