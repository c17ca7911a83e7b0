/*
 * Applies a view's final visibility once its animation ends, then detaches the animation.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.animation.Animation;

import com.ixvavel.sixninexiu.view.ViewUtils;

import org.jetbrains.annotations.Nullable;

public final class ViewAnimationListener implements Animation.AnimationListener {
    final View target;
    final boolean visible;

    /**
     * visible is the state the view takes after the animation, so it stays drawn while the
     * animation runs.
     */
    ViewAnimationListener(View view, boolean isVisible) {
        target = view;
        visible = isVisible;
    }

    @Override
    public void onAnimationEnd(@Nullable Animation paramAnimation) {
        // Visibility is set before clearAnimation, so the view lands in its final state as soon as
        // the animation detaches.
        ViewUtils.setVisible(target, visible);
        target.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(@Nullable Animation paramAnimation) { }

    @Override
    public void onAnimationStart(@Nullable Animation paramAnimation) {}
}
