/*
 * Touch listener that returns true for every event, consuming all touches so the view's own touch
 * handling never runs.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {
    final TouchHost owner;
    TouchConsumeListener(TouchHost owner) {
        this.owner = owner;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
