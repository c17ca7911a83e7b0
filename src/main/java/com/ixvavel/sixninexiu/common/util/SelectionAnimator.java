/*
 * Each call starts a new 200 ms AnimatorSet that scales both axes together from 1 to 1.15 and
 * back; the selected flag and the target go to SelectedAnimatorListener.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Marks a view selected or not after a short scale bounce.
 */
public class SelectionAnimator {

    public void animate(View target, boolean selected) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.15f, 1f),
                ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.15f, 1f));
        set.setDuration(200L);
        set.addListener(new SelectedAnimatorListener(this, selected, target));
        set.start();
    }
}
