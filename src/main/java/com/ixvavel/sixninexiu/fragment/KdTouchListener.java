/*
 * Touch listener for a CupidHalfLayoutTask that never consumes events. It returns false, so every
 * touch goes on to the view's normal handling.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

class KdTouchListener implements View.OnTouchListener {
    KdTouchListener(CupidHalfLayoutTask owner) { this.owner = owner; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    final CupidHalfLayoutTask owner;
}
