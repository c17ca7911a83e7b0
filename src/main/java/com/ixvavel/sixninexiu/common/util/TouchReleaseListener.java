/*
 * Closes a panel and its soft keyboard when a touch lifts while the panel is visible, then
 * schedules a KeyboardRunnable on the input view 200 ms later.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.MotionEvent;
import android.view.View;

class TouchReleaseListener implements View.OnTouchListener {
    final PanelController panel;
    TouchReleaseListener(PanelController controller) {
        panel = controller;
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        // Only the finger-up event counts, and only while the panel is on screen.
        if ((paramMotionEvent.getAction() == MotionEvent.ACTION_UP)
                && (panel.panelView.isShown())) {
            panel.hidePanel();
            panel.hideKeyboard(true);
            panel.inputView.postDelayed(new KeyboardRunnable(this), 200L);
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
