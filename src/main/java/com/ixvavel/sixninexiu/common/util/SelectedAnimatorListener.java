/*
 * Animator listener that sets the target view's selected state to the construction flag when the
 * animation ends. Because Animator also calls onAnimationEnd after a cancel, the state is applied
 * then too. Start, cancel and repeat do nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.view.View;

class SelectedAnimatorListener implements Animator.AnimatorListener {
    final SelectionAnimator owner;
    final boolean selected;
    final View target;

    SelectedAnimatorListener(SelectionAnimator owner, boolean selected, View target) {
        this.owner = owner;
        this.selected = selected;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (selected) {
            target.setSelected(true);
        } else {
            target.setSelected(false);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
