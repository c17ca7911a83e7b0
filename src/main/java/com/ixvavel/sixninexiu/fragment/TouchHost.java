package com.ixvavel.sixninexiu.fragment;

import android.view.View;

/**
 * Holds a cover view that swallows every touch, so the views under it cannot be tapped
 * (TouchConsumeListener).
 */
class TouchHost {
    final View coverView;

    TouchHost(View coverView) {
        this.coverView = coverView;
        coverView.setOnTouchListener(new TouchConsumeListener(this));
    }
}
