/*
 * Stops the animator given at construction when its dialog is dismissed, so the animation ends
 * with the dialog however it is closed: by a button, back press or code.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;

class AnimatorDismissListener implements DialogInterface.OnDismissListener {
    final DialogHolder2 owner;
    final ObjectAnimator animator;

    AnimatorDismissListener(DialogHolder2 owner, ObjectAnimator animator) {
        this.owner = owner;
        this.animator = animator;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.animator.cancel();
    }
}
