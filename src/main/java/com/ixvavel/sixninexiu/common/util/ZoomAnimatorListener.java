/*
 * On each frame of a float animator, moves VideoSwitchPanel's animTarget from its start offset
 * back toward zero. At the same time it shrinks the target from targetWidth and targetHeight by
 * the panel's offsets.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.ixvavel.sixninexiu.common.ViewTranslation;

/** 缩放动画进度更新 */
class ZoomAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final VideoSwitchPanel panel;

    ZoomAnimatorListener(VideoSwitchPanel videoSwitchPanel) {
        this.panel = videoSwitchPanel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated values must be Floats or this cast fails. At 0.5, startX 200 gives a shift
        // of 100, and targetWidth 400 with offsetX 100 gives a width of 350.
        float animatedValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        ViewTranslation translation = ViewTranslation.of(panel.animTarget);
        float f = panel.startX;
        float f2 = 1.0f - animatedValue;
        translation.translate(f * f2, panel.startY * f2);
        ViewGroup.LayoutParams layoutParams = panel.animTarget.getLayoutParams();
        layoutParams.width = (int) (panel.targetWidth - (panel.offsetX * animatedValue));
        layoutParams.height = (int) (panel.targetHeight - (panel.offsetY * animatedValue));
        // requestLayout is needed for the new width and height to take effect.
        panel.animTarget.requestLayout();
    }
}
