package com.ixvavel.sixninexiu.video.preload;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Short-video preloading: the screens' queues (VideoPreLoadFuture) by id, one background thread
 * fetching into the cache, and the address to play (the cached file when there is one).
 */
public class VideoPreLoadManager {
    public static final String TAG = "VideoPreLoadManager";

    private static VideoPreLoadManager instance;

    private final Context context;
    private final Map<String, VideoPreLoadFuture> futures = new HashMap<>();
    private final List<PreloadListener> listeners = new ArrayList<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private VideoPreLoadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VideoPreLoadManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoPreLoadManager(context);
        }
        return instance;
    }

    synchronized void putFuture(String id, VideoPreLoadFuture future) {
        futures.put(id, future);
    }

    public synchronized VideoPreLoadFuture getFuture(String id) {
        return futures.get(id);
    }

    public boolean isCached(String url) {
        return VideoCacheHelper.getCachedFilePathByUrl(context, url) != null;
    }

    /** The cached file of url when there is one, else url itself. */
    public String getPlayUrl(String url) {
        return VideoCacheHelper.getProxy(context).getProxyUrl(url);
    }

    /** The screen id plays url now: its queue preloads the ones after it. */
    public void updatePlayingUrl(String id, String url) {
        VideoPreLoadFuture future = getFuture(id);
        if (future != null) {
            future.setPlayingUrl(url);
        }
    }

    synchronized boolean isLoading(String url) {
        for (PreloadListener listener : listeners) {
            if (listener.url.equals(url)) {
                return true;
            }
        }
        return false;
    }

    synchronized PreloadListener preload(String id, String url) {
        PreloadListener listener = new PreloadListener(context, url);
        // The callback looks the screen's queue up by the key it is given: the screen's id.
        listener.setCallback(new VideoPreloadCallback(this, id, listener));
        listeners.add(listener);
        executor.execute(listener);
        return listener;
    }

    public synchronized void removeListener(PreloadListener listener) {
        listeners.remove(listener);
    }
}
