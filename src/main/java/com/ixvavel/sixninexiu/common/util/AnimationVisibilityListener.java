/*
 * Links an animator's lifecycle to a view and a HeadlineStripManager. The view is shown while the
 * animation runs and hidden when it ends, and the manager's animating flag follows the run. At the
 * end the listener calls showNext, which chains to the next item.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.view.View;

class AnimationVisibilityListener implements Animator.AnimatorListener {
    final HeadlineStripManager configManager;
    final View view;
    AnimationVisibilityListener(HeadlineStripManager configManager2, View view2) {
        this.configManager = configManager2;
        this.view = view2;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.configManager.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The flag is cleared before showNext is called, so showNext runs with animating already
        // false.
        this.view.setVisibility(View.GONE);
        this.configManager.animating = false;
        this.configManager.showNext();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.view.setVisibility(View.VISIBLE);
        this.configManager.animating = true;
    }
}
