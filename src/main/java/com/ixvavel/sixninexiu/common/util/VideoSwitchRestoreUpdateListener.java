/*
 * Update listener that pins the animated video at rest in the full-screen container on every
 * frame, ignoring the animated value: offset cleared, width and height set to fill the parent.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.ixvavel.sixninexiu.common.ViewTranslation;

/**
 * Lays the video out at rest in the full-screen container: no offset, the container's whole size.
 */
class VideoSwitchRestoreUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VideoSwitchPanel panel;

    VideoSwitchRestoreUpdateListener(VideoSwitchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewTranslation.of(panel.animTarget).translate(0f, 0f);
        ViewGroup.LayoutParams layoutParams = panel.animTarget.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Editing the params object in place does not lay the view out again by itself; this call
        // applies the new size.
        panel.animTarget.requestLayout();
    }
}
