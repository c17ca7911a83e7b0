/*
 * Watches the first child of an activity's content frame for soft-keyboard changes. attach
 * registers a LayoutChangeListener on that view's tree, and the listener calls isKeyboardShowing
 * and keeps keyboardShown and lastChangeTime here up to date. The watcher is reachable only
 * through that registered listener.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardVisibilityWatcher {
    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    private int lastVisibleHeight;
    boolean keyboardShown = false;
    long lastChangeTime = 0;

    private KeyboardVisibilityWatcher(Activity activity) {
        super();
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        this.contentView = content.getChildAt(0);

        final ViewTreeObserver observer = contentView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new LayoutChangeListener(this));
        this.contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    public static void attach(Activity activity) {
        new KeyboardVisibilityWatcher(activity);
    }

    /**
     * The keyboard counts as shown when the visible frame is shorter than the root height by more
     * than a quarter. Example: a 2000 px root with 1400 px visible differs by 600, which is above
     * 500, so it counts as shown.
     */
    final boolean isKeyboardShowing() {
        int newVisibleHeight = getVisibleHeight();
        if (this.lastVisibleHeight != newVisibleHeight) {
            this.lastVisibleHeight = newVisibleHeight;
            int heightDiff = this.contentView.getRootView().getHeight() - newVisibleHeight;
            return heightDiff > this.contentView.getRootView().getHeight() / 4;
        }
        // Visible height unchanged: keep the last known state.
        return keyboardShown;
    }
}
