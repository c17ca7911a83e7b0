/*
 * Each start command is checked and then handled on its own new thread. The thread streams the
 * response into a temporary ".mp4.download" file and renames it to ".mp4" only when the copy
 * completes. Progress is kept in the shared progress map and announced as it rises. The thread
 * removes the map entry, broadcasts the result and stops the service for its own start id.
 */
package com.ixvavel.sixninexiu.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.preferences.DownloadRecords;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a short video ("videoId", "videoUrl") under LiveApp/Download in the app's storage, on a
 * thread of its own. While it runs, DownloadRecords.progressMap holds its percentage and
 * "short_video_download" (with the videoId) is sent at each new percent; at the end
 * "short_video_download_success" or "short_video_download_failed".
 */
public class DownLoadVideoService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A missing intent or either missing extra counts as a failed download and ends this start
        // at once.
        final String videoId = intent != null ? intent.getStringExtra("videoId") : null;
        final String videoUrl = intent != null ? intent.getStringExtra("videoUrl") : null;
        if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(videoUrl)) {
            BroadcastManager.getInstance().sendBroadcast("short_video_download_failed");
            // stopSelf with a start id stops the service only if this is its most recent start, so
            // other downloads still running keep it alive.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(() -> {
            boolean done = download(videoId, videoUrl);
            // The progress entry is removed before the result is broadcast, so listeners no longer
            // find a percentage once it arrives.
            DownloadRecords.progressMap.remove(videoId);
            BroadcastManager.getInstance().sendBroadcast(done ? "short_video_download_success" : "short_video_download_failed");
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    private boolean download(String videoId, String videoUrl) {
        // The external files directory can be null when shared storage is unavailable; the
        // internal files directory is used then.
        File base = getExternalFilesDir(null);
        File dir = new File(base != null ? base : getFilesDir(), "LiveApp/Download");
        File target = new File(dir, videoId + ".mp4");
        // Writing to a separate file means a half-written video never sits under the final name.
        File part = new File(dir, videoId + ".mp4.download");
        HttpURLConnection connection = null;
        try {
            dir.mkdirs();
            // Putting 0 before connecting makes the download show as running from its very start.
            DownloadRecords.progressMap.put(videoId, 0);
            connection = (HttpURLConnection) new URL(Backend.map(videoUrl)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Integer division passes the whole 2xx range: 200 and 206 give 2. 304 or 404 give 3
            // or 4 and fail.
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            // getContentLength returns -1 when the length is unknown or too large for an int; the
            // percentage then stays 0 and no progress is announced.
            long total = connection.getContentLength();
            long read = 0;
            int shown = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    // The product is computed in long to avoid overflow. Example: total 1,000,000
                    // and read 16,384 gives 1,638,400 / 1,000,000 = 1 percent.
                    int percent = total > 0 ? (int) (read * 100 / total) : 0;
                    // Only a rise is announced, so there are at most 100 progress broadcasts per
                    // download.
                    if (percent > shown) {
                        shown = percent;
                        DownloadRecords.progressMap.put(videoId, percent);
                        Bundle bundle = new Bundle();
                        bundle.putString("videoId", videoId);
                        BroadcastManager.getInstance().sendBroadcast("short_video_download", bundle);
                    }
                }
            }
            // The result of the rename is the result of the download; a failed rename counts as a
            // failed download.
            return part.renameTo(target);
        } catch (Exception e) {
            // Any network or disk error counts as a failure; the caller still removes the progress
            // entry.
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // After a successful rename the temporary file is already gone and this does nothing;
            // after a failure it removes the partial file.
            part.delete();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service can only be started, not bound.
        return null;
    }
}
