package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Holds, for the room now open, the room's message handler and the footer's gift button, so that
 * cached chat and gift notices reach the room that shows them. Cleared when the room closes.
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
}
