/*
 * Tracks scrolling of a LiveRoomFragment's chat RecyclerView through the shared cupidGameOpen
 * flag. Scrolling toward earlier rows while the flag is clear sets it, provided the last visible
 * row is at least two above the end. When scrolling stops with the flag set and the last row in
 * view, the owner's lock view is hidden.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.common.util.LogUtil;

class PjScrollListener extends RecyclerView.OnScrollListener {
    PjScrollListener(LiveRoomFragment owner, LinearLayoutManager layoutManager) {
        this.owner = owner;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        final int itemCount = layoutManager.getChildCount();
        final int totalItemCount = layoutManager.getItemCount();
        // State 0 is RecyclerView.SCROLL_STATE_IDLE. Because itemCount counts attached children,
        // an empty list never triggers this. For example, with 20 items and position 19 visible,
        // the lock view is hidden.
        if (recyclerView.getScrollState() == 0 && owner.cupidGameOpen && itemCount > 0 && lastVisibleItemPosition == totalItemCount - 1) {
            owner.hideLockView();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LogUtil.log("滑动中===============" + dy);
        int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
        if (!owner.cupidGameOpen && dy < 0) {
            // With 10 chat items, a last visible position of 8 or less sets the flag; position 9
            // means the newest row is still on screen.
            if (lastVisiblePos <= owner.chatAdapter.getItemCount() - 2) {
                owner.cupidGameOpen = true;
            }
        }
    }

    final LiveRoomFragment owner;
    final LinearLayoutManager layoutManager;
}
