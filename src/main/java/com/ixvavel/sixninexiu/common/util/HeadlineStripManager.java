/*
 * Queues headline messages and runs each one across headlineView with an ObjectAnimator on
 * translationX. Each run gets its own AnimationVisibilityListener. The package-visible animating
 * flag blocks a new run while it is true; this class only clears it, in release. release empties
 * the queue and cancels the current run after detaching its listener.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.bean.ChatMessage;

import java.util.LinkedList;

/**
 * The room's headline strip: big-gift headlines wait in a queue and run across the strip one
 * after another (AnimationVisibilityListener shows the strip for a run and starts the next).
 */
public class HeadlineStripManager {
    private static final long RUN_TIME = 8000L;

    private final Activity activity;
    private final View headlineView;
    private final Fragment host;
    private final LinkedList<ChatMessage> queue = new LinkedList<>();
    private ObjectAnimator animator;

    boolean animating;

    public HeadlineStripManager(Activity activity, View headlineView, Fragment host, int roomType) {
        this.activity = activity;
        this.headlineView = headlineView;
        this.host = host;
    }

    public void show(ChatMessage message) {
        if (message == null) {
            return;
        }
        queue.add(message);
        showNext();
    }

    void showNext() {
        // When the host fragment is detached or the activity is finishing, the message stays
        // queued until show or the listener calls showNext again.
        if (animating || queue.isEmpty() || headlineView == null || activity == null
                || activity.isFinishing() || !host.isAdded()) {
            return;
        }
        ChatMessage message = queue.removeFirst();
        if (headlineView instanceof TextView) {
            ((TextView) headlineView).setText(headlineOf(message));
        }
        // The run starts one screen width to the right and ends one to the left. On a 1080 px
        // screen translationX goes from 1080 to -1080 over 8 s, so the run starts and ends off
        // screen.
        float width = activity.getResources().getDisplayMetrics().widthPixels;
        animator = ObjectAnimator.ofFloat(headlineView, "translationX", width, -width);
        animator.setDuration(RUN_TIME);
        animator.addListener(new AnimationVisibilityListener(this, headlineView));
        animator.start();
    }

    /** "sender 送给 receiver count个gift", or the message's own text when it names no gift. */
    private String headlineOf(ChatMessage message) {
        // A message with nickname "A", dstusername "B", count 3 and gift "Rose" gives "A 送给 B
        // 3个Rose".
        if (message.getGiftName() == null || message.getGiftName().isEmpty()) {
            return message.getContent() == null ? "" : message.getContent();
        }
        return message.getNickname() + " 送给 " + message.getDstusername() + " "
                + message.getGiftCount() + "个" + message.getGiftName();
    }

    public void release() {
        queue.clear();
        if (animator != null) {
            // Listeners are removed before cancel, because cancel notifies listeners and would
            // otherwise let AnimationVisibilityListener react to the stopped run.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        // The flag is cleared here, so a later show can start a run at once.
        animating = false;
    }
}
