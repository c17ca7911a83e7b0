/*
 * Animates expandView's height. On each animator frame the height is set to the animated value and
 * layout is requested. The animator must produce Integer values or the cast throws.
 */
package com.ixvavel.sixninexiu.fragment;

import android.animation.ValueAnimator;

class ExpandAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final PhotoShareFragment fragment;

    ExpandAnimationListener(PhotoShareFragment photoShareFragment) {
        this.fragment = photoShareFragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = (int) valueAnimator.getAnimatedValue();
        this.fragment.expandView.getLayoutParams().height = intValue;
        this.fragment.expandView.requestLayout();
    }
}
