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
     * Full screen and the top and bottom bars are switched on at the start, so they are in place
     * while the animation runs. owner.context must be an Activity.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        ((Activity) owner.context).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        owner.topView.setVisibility(View.VISIBLE);
        owner.bottomView.setVisibility(View.VISIBLE);
        owner.isFullScreen = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The content view appears only after the animation ends; then the current item is handed
        // to the owner.
        owner.contentView.setVisibility(View.VISIBLE);
        PhotoAlbumUtils.access$15100(owner, owner.currentItem);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
