/*
 * Runs the list fragment's playable-video check each time this runnable is executed.
 */
package com.ixvavel.sixninexiu.fragment;

final class ViewRefreshRunnable implements Runnable {
    final ListItemFragment owner;

    ViewRefreshRunnable(ListItemFragment attentionUserDynamicFragment) {
        owner = attentionUserDynamicFragment;
    }

    @Override
    public final void run() {
        owner.checkPlayableVideo();
    }
}
