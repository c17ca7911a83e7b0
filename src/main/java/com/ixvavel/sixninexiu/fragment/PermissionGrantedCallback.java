/*
 * Runs the fragment's pending task once all requested permissions are granted. The fragment is
 * reached through the dialog click listener that created this callback.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper;

class PermissionGrantedCallback implements PermissionHelper.PermissionCallback {
    final DialogClickListener owner;

    PermissionGrantedCallback(DialogClickListener dialogClickListener) {
        owner = dialogClickListener;
    }

    @Override
    public void allGranted() {
        // When no task is pending, granting the permissions has no further effect.
        if (owner.fragment.pendingTask != null) {
            owner.fragment.pendingTask.execute();
        }
    }
}
