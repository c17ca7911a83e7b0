/*
 * Passes every touch on the view to the owner's gesture detector. The event is reported as
 * consumed only when the detector handles it.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

class MmTouchListener implements View.OnTouchListener {
    MmTouchListener(MicroVideoRoomFragment owner) { this.owner = owner; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return owner.gestureDetector.onTouchEvent(event);
    }

    final MicroVideoRoomFragment owner;
}
