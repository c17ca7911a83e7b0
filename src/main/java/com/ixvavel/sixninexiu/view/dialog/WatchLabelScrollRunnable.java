/*
 * Scrolls the personal-label dialog's scroll view to its bottom, reaching the dialog through the
 * watch-label listener that posted it.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

class WatchLabelScrollRunnable implements Runnable {
    final WatchLabelClickListener owner;


    WatchLabelScrollRunnable(WatchLabelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.dialog.mScrollView.fullScroll(View.FOCUS_DOWN);
    }
}
