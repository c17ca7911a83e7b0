package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The video has grown into the full-screen container: it takes the container's whole size and
 * taps on it now count.
 */
class VideoSwitchEnterListener extends AnimatorListenerAdapter {
    final VideoSwitchPanel panel;

    VideoSwitchEnterListener(VideoSwitchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        panel.visible = true;
        panel.restoreLayout();
    }
}
