/*
 * Touch listener that never consumes a touch: returning false lets each event go on to the view's
 * own handling.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener {
    final ZodiacLayoutRunnable zodiacLayoutRunnable;

    PassThroughTouchListener(ZodiacLayoutRunnable zodiacLayoutRunnable) {
        this.zodiacLayoutRunnable = zodiacLayoutRunnable;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
