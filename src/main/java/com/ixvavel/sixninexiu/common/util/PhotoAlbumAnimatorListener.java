package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

class PhotoAlbumAnimatorListener implements Animator.AnimatorListener {
    final PhotoAlbumUtils owner;

    PhotoAlbumAnimatorListener(PhotoAlbumUtils owner) {
        this.owner = owner;
    }

    /**
     * Full screen and the loading mark are switched on at the start, so they are in place while
     * the animation runs. owner.context must be an Activity.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        ((Activity) owner.context).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        owner.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The pager appears only after the animation ends; then it is set up on the current item.
        owner.controlSwitchView.setVisibility(View.VISIBLE);
        owner.initPagerView(owner.controlSwitchView);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
