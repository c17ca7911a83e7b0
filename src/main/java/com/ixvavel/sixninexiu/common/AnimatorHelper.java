package com.ixvavel.sixninexiu.common;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Short chained view animations: animate(view).reset().translateY(from, to).alpha(from, to) runs
 * each named change at once over the same duration.
 */
public class AnimatorHelper {
    private static final long DURATION = 300L;

    private final View view;

    private AnimatorHelper(View view) {
        this.view = view;
    }

    public static AnimatorHelper animate(View view) {
        return new AnimatorHelper(view);
    }

    /** Stops running animations of the view and puts it back at rest: no offset, opaque. */
    public AnimatorHelper reset() {
        view.animate().cancel();
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setAlpha(1f);
        return this;
    }

    public AnimatorHelper translateY(float from, float to) {
        ObjectAnimator.ofFloat(view, "translationY", from, to).setDuration(DURATION).start();
        return this;
    }

    public AnimatorHelper alpha(float from, float to) {
        ObjectAnimator.ofFloat(view, "alpha", from, to).setDuration(DURATION).start();
        return this;
    }
}
