/*
 * Touch listener that stops the target view's parent from intercepting touch events, so the target
 * keeps the whole gesture.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

class DisallowInterceptTouchListener implements View.OnTouchListener {
    final AudienceFragment owner;
    final View target;

    DisallowInterceptTouchListener(AudienceFragment audienceFragment, View view) {
        this.owner = audienceFragment;
        this.target = view;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.target.getParent().requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }
}
