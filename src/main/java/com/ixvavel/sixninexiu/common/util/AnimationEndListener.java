/*
 * Once an animation ends, runs the adapter's own end handling and then passes the owning
 * AnimationHost's target view to ViewVisibilityUtil.reset.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.jetbrains.annotations.Nullable;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    final AnimationHost owner;

    AnimationEndListener(AnimationHost animationHost) {
        this.owner = animationHost;
    }

    @Override public void onAnimationEnd(@Nullable Animator animation) {
        super.onAnimationEnd(animation);
        ViewVisibilityUtil.reset(owner.target);
    }
}
