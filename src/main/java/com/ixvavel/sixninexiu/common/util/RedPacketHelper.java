/*
 * Shows a broadcast message in the strip and hides it SHOW_MS later. The hide is a Runnable posted
 * on the container's own queue. Each new message restarts the full window, and release cancels a
 * pending hide.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;

import com.ixvavel.sixninexiu.bean.ChatMessage;

/**
 * The room's broadcast strip: a broadcast chat message (a big gift or a red packet announced
 * room-wide) shows in it for a few seconds.
 */
public class RedPacketHelper {
    private static final long SHOW_MS = 5000L;

    private final Activity activity;
    private final View container;
    private final BaseAnchorView anchorView;
    private final int roomType;
    private ChatMessage current;
    /**
     * A single instance, so removeCallbacks in show and release can find and cancel the earlier
     * post.
     */
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            current = null;
            if (container != null) {
                container.setVisibility(View.GONE);
            }
        }
    };

    public RedPacketHelper(Activity activity, View container, BaseAnchorView anchorView, int roomType) {
        this.activity = activity;
        this.container = container;
        this.anchorView = anchorView;
        this.roomType = roomType;
    }

    public void show(ChatMessage message) {
        // A null container or message is ignored, and nothing is shown or scheduled.
        if (container == null || message == null) {
            return;
        }
        current = message;
        container.setVisibility(View.VISIBLE);
        // Cancelling before re-posting restarts the window. Messages at 0 s and 3 s hide the strip
        // at 8 s, not 5 s.
        container.removeCallbacks(hideTask);
        container.postDelayed(hideTask, SHOW_MS);
    }

    public void release() {
        if (container != null) {
            container.removeCallbacks(hideTask);
        }
        current = null;
    }
}
