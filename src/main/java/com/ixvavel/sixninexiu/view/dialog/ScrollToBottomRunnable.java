/*
 * Runnable that scrolls the dialog's mScrollView, reached through MyLabelClickListener, fully down
 * to its end.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {
    final MyLabelClickListener host;

    ScrollToBottomRunnable(MyLabelClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.dialog.mScrollView.fullScroll(View.FOCUS_DOWN);
    }
}
