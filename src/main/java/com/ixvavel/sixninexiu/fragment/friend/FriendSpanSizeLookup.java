/*
 * Tells the fragment's two-column grid how many columns each item spans, based on the adapter's
 * view type.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import androidx.recyclerview.widget.GridLayoutManager;

class FriendSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final FriendListFragment fragment;

    FriendSpanSizeLookup(FriendListFragment friendListFragment) {
        this.fragment = friendListFragment;
    }

    // Today-host, header and ad rows fill both columns; anchors take one.
    @Override
    public int getSpanSize(int i) {
        // Reads the adapter on every call, so it must be set before the grid lays out; initData
        // sets it right after this lookup.
        int itemViewType = fragment.adapter.getItemViewType(i);
        if (itemViewType == 0 || itemViewType == 1) {
            return 2;
        }
        if (itemViewType == 3) {
            return 2;
        }
        return 1;
    }
}
