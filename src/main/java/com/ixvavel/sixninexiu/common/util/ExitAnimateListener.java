package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** End of the exit back onto the tapped picture: the viewer closes (ExitAnimatorListener.finish). */
class ExitAnimateListener extends AnimatorListenerAdapter {
    final PhotoAlbumUtils owner;

    ExitAnimateListener(PhotoAlbumUtils owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ExitAnimatorListener.finish(owner);
    }
}
