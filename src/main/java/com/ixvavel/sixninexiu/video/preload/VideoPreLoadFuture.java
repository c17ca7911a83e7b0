package com.ixvavel.sixninexiu.video.preload;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * One screen's preload queue, registered with the manager under its id: the URLs the screen may
 * play; from the one playing, the next few not yet cached are fetched one after the other.
 */
public class VideoPreLoadFuture {
    static final int PRELOAD_AHEAD = 2;

    private final Context context;
    private final String id;
    private final List<String> urls = new ArrayList<>();
    private final List<PreloadListener> running = new ArrayList<>();
    private String playingUrl;

    public VideoPreLoadFuture(Context context, String id) {
        this.context = context.getApplicationContext();
        this.id = id;
        VideoPreLoadManager.getInstance(context).putFuture(id, this);
    }

    public String getId() {
        return id;
    }

    public synchronized void updateUrls(List<String> newUrls) {
        urls.clear();
        urls.addAll(newUrls);
        preloadNext();
    }

    synchronized void setPlayingUrl(String url) {
        playingUrl = url;
        preloadNext();
    }

    public synchronized void removeListener(PreloadListener listener) {
        running.remove(listener);
    }

    private void preloadNext() {
        int start = playingUrl == null ? 0 : urls.indexOf(playingUrl) + 1;
        VideoPreLoadManager manager = VideoPreLoadManager.getInstance(context);
        for (int i = Math.max(start, 0); i < urls.size() && i < start + PRELOAD_AHEAD; i++) {
            String url = urls.get(i);
            if (url == null || url.equals(playingUrl) || manager.isCached(url) || manager.isLoading(url)) {
                continue;
            }
            running.add(manager.preload(id, url));
        }
    }
}
