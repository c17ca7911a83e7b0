/*
 * Scrolls the personal-label dialog's scroll view to its bottom, reaching the dialog through the
 * eat-label listener that posted it.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

class EatLabelScrollRunnable implements Runnable {
    final EatLabelClickListener owner;


    EatLabelScrollRunnable(EatLabelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.dialog.mScrollView.fullScroll(View.FOCUS_DOWN);
    }
}
