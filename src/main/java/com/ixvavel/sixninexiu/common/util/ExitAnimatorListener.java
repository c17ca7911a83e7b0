package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;

import com.ixvavel.sixninexiu.broadcast.BroadcastManager;

/**
 * End of the photo viewer's exit (shrinking onto a thumbnail): the viewer's views leave the
 * container, back presses go to the page again, and the viewer's onClose runs. finish is the
 * close step of all three exits.
 */
class ExitAnimatorListener extends AnimatorListenerAdapter {
    final PhotoAlbumUtils owner;

    ExitAnimatorListener(PhotoAlbumUtils owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        finish(owner);
    }

    static void finish(PhotoAlbumUtils owner) {
        owner.container.removeView(owner.controlSwitchView);
        owner.container.removeView(owner.pictureLayout);
        Bundle transmitData = new Bundle();
        transmitData.putBoolean("canBack", true);
        BroadcastManager.getInstance().sendBroadcast("action_intercept_press_back", 1048581, transmitData);
        owner.onClose();
    }
}
