package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Holds, for the room now open, the room's message handler and the footer's gift button, so that
 * cached chat and gift notices reach the room that shows them. Cleared when the room closes.
 * The live-task page asks it for reward videos: no ad video service is served here, so it is never
 * ready and no video loads.
 */
public class ChatCacheManager {
    private static final ChatCacheManager instance = new ChatCacheManager();

    private WeakReference<Handler> handler;
    private WeakReference<View> giftView;

    public static ChatCacheManager getInstance() {
        return instance;
    }

    public void register(Handler handler, View giftView) {
        this.handler = new WeakReference<>(handler);
        this.giftView = new WeakReference<>(giftView);
    }

    public void registerGiftView(Handler handler, View giftView) {
        register(handler, giftView);
    }

    public Handler getHandler() {
        return handler == null ? null : handler.get();
    }

    public View getGiftView() {
        return giftView == null ? null : giftView.get();
    }

    public void clear() {
        handler = null;
        giftView = null;
    }

    /** Whether the reward-video service started (the task page is told); never here. */
    public boolean isReady(Context context) {
        return false;
    }

    /** Loads a reward video for the task page; with no ad service nothing loads. */
    public void loadAdVideo(WebView webView) {
    }

    /** Drops the task page's cached content, so it loads afresh. */
    public void clearCache(WebView webView) {
        if (webView != null) {
            webView.clearCache(true);
        }
    }
}
