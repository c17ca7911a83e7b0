/*
 * Touch handler for a list that shares the screen with a panel. While the panel shows, it stops
 * the container from intercepting, hides the keyboard, hides the panel when the fragment allows
 * it, and consumes the touch. Otherwise it re-enables interception and lets the list handle the
 * event.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.ixvavel.sixninexiu.common.util.ClickUtil;

class ListTouchListener implements View.OnTouchListener {
    final TouchableListFragment fragment;

    ListTouchListener(TouchableListFragment touchableListFragment) {
        this.fragment = touchableListFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.fragment.panelHelper.isShowing()) {
            this.fragment.panelHelper.getContainer().requestDisallowInterceptTouchEvent(true);
            ClickUtil.hideSoftInput(this.fragment.getActivity());
            if (this.fragment.canHidePanel()) {
                this.fragment.panelHelper.hidePanel();
            }
            return true;
        }
        this.fragment.panelHelper.getContainer().requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
