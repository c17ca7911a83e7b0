package com.ixvavel.sixninexiu.fragment;

/**
 * Posted task that rechecks which video in the list can play.
 */
final class ViewRefreshRunnable implements Runnable {
    final AttentionUserDynamicFragment owner;

    ViewRefreshRunnable(AttentionUserDynamicFragment attentionUserDynamicFragment) {
        owner = attentionUserDynamicFragment;
    }

    @Override
    public final void run() {
        AttentionUserDynamicFragment.triggerCheckPlayableVideo(owner);
    }
}
