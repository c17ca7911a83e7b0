/*
 * Turns global layout passes into keyboard show and hide broadcasts for KeyboardVisibilityWatcher,
 * sending one only when the computed state differs from the stored one.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.ViewTreeObserver;

import com.ixvavel.sixninexiu.broadcast.BroadcastManager;

class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardVisibilityWatcher watcher;

    LayoutChangeListener(KeyboardVisibilityWatcher keyboardVisibilityWatcher) {
        this.watcher = keyboardVisibilityWatcher;
    }

    @Override
    public void onGlobalLayout() {
        long currTime = System.currentTimeMillis();
        // Layout passes less than 300 ms after the last checked one are ignored. Example: a pass
        // at t=1000 after one at t=800 does nothing, so a change at that moment is seen only on a
        // later pass.
        if (currTime - this.watcher.lastChangeTime >= 300) {
            this.watcher.lastChangeTime = currTime;
            boolean isShowing = this.watcher.isKeyboardShowing();
            if (this.watcher.keyboardShown != isShowing) {
                if (isShowing) {
                    BroadcastManager.getInstance().sendBroadcast("act_key_show", 1048581, null);
                } else {
                    BroadcastManager.getInstance().sendBroadcast("act_key_hide", 1048581, null);
                }
                this.watcher.keyboardShown = isShowing;
            }
        }
    }
}
