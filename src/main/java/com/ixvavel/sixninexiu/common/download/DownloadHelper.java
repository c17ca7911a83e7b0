/*
 * Streams a URL's body through the shared okhttp client into a ".part" file beside dir/name, then
 * renames it into place. One lazily created instance serves all callers. The listener hears the
 * running byte count after each chunk, then success with the final file, or failure on a network
 * error, a bad status or a write error.
 */
package com.ixvavel.sixninexiu.common.download;

import com.ixvavel.sixninexiu.common.net.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into dir/name on okhttp's threads, reporting progress and the result.
 */
public class DownloadHelper {
    private static DownloadHelper instance;

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DownloadHelper getInstance() {
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }

    public void download(String url, String dir, String name, final DownloadUtil.DownloadListener listener) {
        final File target = new File(dir, name);
        // enqueue runs both callbacks on okhttp's background threads, so every listener call
        // arrives off the caller's thread.
        HttpClient.getClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the HTTP error
                // thrown just below.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // Turning a non-2xx status or a missing body into an IOException sends it
                        // to the same onDownloadFailed path as I/O errors.
                        throw new IOException("HTTP " + response.code());
                    }
                    target.getParentFile().mkdirs();
                    // Writing to name.part first keeps a partial file from appearing under the
                    // final name.
                    File part = new File(target.getPath() + ".part");
                    // contentLength is -1 when the length is unknown; it is passed on to
                    // onDownloading unchanged.
                    long total = body.contentLength();
                    long read = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            read += n;
                            // Reports the running total after each read of up to 8192 bytes: full
                            // reads of a 20000-byte body give 8192, 16384, 20000.
                            listener.onDownloading(read, total);
                        }
                    }
                    // renameTo reports failure by returning false, so that result is turned into
                    // an IOException.
                    if (!part.renameTo(target)) {
                        throw new IOException("cannot write " + target);
                    }
                    listener.onDownloadSuccess(target);
                } catch (IOException e) {
                    listener.onDownloadFailed(e);
                }
            }
        });
    }
}
