/*
 * Cancels pending playback messages on every scroll-state change in a DiscoveryDynamicFragment
 * list, and asks the fragment to check for auto-play once scrolling stops.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class ChatListScrollListener extends RecyclerView.OnScrollListener {

    final DiscoveryDynamicFragment owner;

    ChatListScrollListener(DiscoveryDynamicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Messages with what 0 and 1 are removed for every new state, including dragging and
        // settling, so a queued playback step cannot fire during a scroll.
        owner.playHandler.removeMessages(0);
        owner.playHandler.removeMessages(1);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            owner.checkAutoPlay();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
