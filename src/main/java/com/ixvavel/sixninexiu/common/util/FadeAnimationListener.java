/*
 * Runs the shared close step only when the animation ends. The picture views stay in the container
 * and back presses stay intercepted while the fade plays, and start and repeat do nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.animation.Animation;

/** End of the fade-out exit: the viewer closes (ExitAnimatorListener.finish). */
class FadeAnimationListener implements Animation.AnimationListener {
    final PhotoAlbumUtils owner;

    FadeAnimationListener(PhotoAlbumUtils owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ExitAnimatorListener.finish(owner);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
