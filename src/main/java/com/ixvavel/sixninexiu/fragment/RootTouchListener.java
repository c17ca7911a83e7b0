package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

/** Hands touches on the short-video page to its gesture detector (double tap likes, swipes leave). */
class RootTouchListener implements View.OnTouchListener {
    final MicroVideoPlayFragment fragment;

    RootTouchListener(MicroVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.gestureDetector != null && fragment.gestureDetector.onTouchEvent(event);
    }
}
