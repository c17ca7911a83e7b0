/*
 * Runnable that starts video playback on the dynamic detail fragment when it runs, so playback can
 * be posted for later.
 */
package com.ixvavel.sixninexiu.fragment;

final class DeUpdateRunnable implements Runnable {
    final DynamicDetailFragment fragment;

    DeUpdateRunnable(DynamicDetailFragment dynamicDetailFragment) {
        this.fragment = dynamicDetailFragment;
    }

    @Override
    public final void run() {
        this.fragment.playVideo();
    }
}
