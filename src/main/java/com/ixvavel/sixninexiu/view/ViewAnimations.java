package com.ixvavel.sixninexiu.view;

import android.view.View;
import android.view.animation.ScaleAnimation;

/** Small one-off view animations. */
public class ViewAnimations {
    /** Shows view with a short pop (scale up from half size). */
    public static void play(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        ScaleAnimation pop = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        pop.setDuration(300L);
        view.startAnimation(pop);
    }
}
