/*
 * Touch listener that returns false for every event, so touches are never consumed and go on to
 * the view's normal handling.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

class NoopTouchListener implements View.OnTouchListener {
    final HostFragment host;

    NoopTouchListener(HostFragment host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
