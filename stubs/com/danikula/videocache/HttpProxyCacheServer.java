// Stand-in for AndroidVideoCache's local caching proxy (com.danikula.videocache, not served here): no
// proxy runs; a URL whose file is already in the cache folder plays from that file, any other URL plays
// as it is.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;
import com.danikula.videocache.file.Md5FileNameGenerator;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;

    private HttpProxyCacheServer(File cacheRoot, FileNameGenerator fileNameGenerator) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
    }

    public String getProxyUrl(String url) {
        if (url == null) {
            return null;
        }
        File file = new File(cacheRoot, fileNameGenerator.generate(url));
        return file.exists() ? Uri.fromFile(file).toString() : url;
    }

    public static final class Builder {
        private final File cacheRoot;

        public Builder(Context context) {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            cacheRoot = new File(base, "video-cache");
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, new Md5FileNameGenerator());
        }
    }
}
