package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.view.View;

/**
 * Plays animators on one view and puts the view back at rest (no offset, scale 1, opaque) when
 * each ends.
 */
public class AnimationHost {
    final View target;

    public AnimationHost(View target) {
        this.target = target;
    }

    public void play(Animator animator) {
        animator.setTarget(target);
        animator.addListener(new AnimationEndListener(this));
        animator.start();
    }
}
