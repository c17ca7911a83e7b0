/*
 * Bound to the main looper, so messages posted from any thread touch LiveLoadingView's views on
 * the UI thread. Any what other than 1 or 2 is ignored, and each view is null-checked, so a
 * message that arrives before a view exists skips that view; message 1 still calls
 * startLoadingAnimation either way.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * The room loading view's steps: 1 (MSG_STOP) shows the loading layout with its animation running,
 * 2 (MSG_START) hides it once the stream plays.
 */
class LoadingHandler extends Handler {
    final LiveLoadingView owner;

    LoadingHandler(LiveLoadingView owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (owner.loadingLayout != null) {
                owner.loadingLayout.setVisibility(View.VISIBLE);
            }
            owner.startLoadingAnimation();
        } else if (msg.what == 2) {
            if (owner.loadingAnimation != null) {
                owner.loadingAnimation.stop();
            }
            if (owner.loadingLayout != null) {
                owner.loadingLayout.setVisibility(View.GONE);
            }
            if (owner.loadingAndEndLayout != null) {
                owner.loadingAndEndLayout.setVisibility(View.GONE);
            }
        }
    }
}
