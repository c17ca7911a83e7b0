/*
 * Touch listener that consumes every touch by returning true, so the view's own click and scroll
 * handling never sees the events.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener2 implements View.OnTouchListener {
    final CupidLayoutRunnable cupidLayoutRunnable;

    TouchConsumeListener2(CupidLayoutRunnable cupidLayoutRunnable) {
        this.cupidLayoutRunnable = cupidLayoutRunnable;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
