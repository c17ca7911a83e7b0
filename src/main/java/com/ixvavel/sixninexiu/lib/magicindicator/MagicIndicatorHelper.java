package com.ixvavel.sixninexiu.lib.magicindicator;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/** Moves the indicator to a selected page with an animation, for pagers that only report selection. */
public class MagicIndicatorHelper {

    private final MagicIndicator indicator;
    private int lastIndex;
    private int duration = 150;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private ValueAnimator animator;

    public MagicIndicatorHelper(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void selectPage(int index) {
        if (animator != null) {
            animator.cancel();
        }
        indicator.onPageSelected(index);
        animator = ValueAnimator.ofFloat(lastIndex, index);
        lastIndex = index;
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // An overshooting interpolator runs below page 0 on the way back to it; the line stops at the first tab.
                float value = Math.max(0f, (Float) animation.getAnimatedValue());
                int position = (int) Math.floor(value);
                indicator.onPageScrolled(position, value - position, 0);
            }
        });
        animator.start();
    }

    public void onPageSelected(int index) {
        selectPage(index);
    }
}
