package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch so nothing below the view receives it.
class TouchBlockListener implements View.OnTouchListener {
    final LayoutRunnable owner;

    TouchBlockListener(LayoutRunnable layoutRunnable) {
        owner = layoutRunnable;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true from ACTION_DOWN keeps the whole gesture on this view.
        return true;
    }
}
