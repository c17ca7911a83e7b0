package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.ixvavel.sixninexiu.common.ViewTranslation;

/**
 * The video has shrunk back to its row: its offset is cleared, the full-screen container is emptied
 * and the subclass puts the video back into the row.
 */
class VideoSwitchExitListener extends AnimatorListenerAdapter {
    final VideoSwitchPanel panel;
    final ValueAnimator animator;

    VideoSwitchExitListener(VideoSwitchPanel panel, ValueAnimator animator) {
        this.panel = panel;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        panel.visible = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animator.removeAllUpdateListeners();
        ViewTranslation.of(panel.animTarget).translate(0f, 0f);
        panel.reset();
    }
}
