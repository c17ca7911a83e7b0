package com.ixvavel.sixninexiu.common.util;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.ixvavel.sixninexiu.common.ViewTranslation;

/**
 * The enter movement backwards: at 0 the video fills the container, at 1 it is back at its row's
 * place and size.
 */
class VideoSwitchExitUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VideoSwitchPanel panel;

    VideoSwitchExitUpdateListener(VideoSwitchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        ViewTranslation.of(panel.animTarget).translate(panel.startX * value, panel.startY * value);
        ViewGroup.LayoutParams layoutParams = panel.animTarget.getLayoutParams();
        layoutParams.width = (int) (panel.targetWidth - panel.offsetX * (1f - value));
        layoutParams.height = (int) (panel.targetHeight - panel.offsetY * (1f - value));
        panel.animTarget.requestLayout();
    }
}
