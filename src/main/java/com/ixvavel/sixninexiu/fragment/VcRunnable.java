package com.ixvavel.sixninexiu.fragment;

final class VcRunnable implements Runnable {
    @Override
    public final void run() {
        // Runs the owner's playable-video check when posted.
        AttentionUserDynamicFragment.triggerCheckPlayableVideo(owner);
    }

    VcRunnable(AttentionUserDynamicFragment owner) {
        this.owner = owner;
    }

    final AttentionUserDynamicFragment owner;
}
