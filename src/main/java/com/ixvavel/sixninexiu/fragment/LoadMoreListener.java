/*
 * Loads the next page of managed rooms when the pull-to-refresh list asks for more, passing false
 * and the fragment's current page.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final GuardMeFragment owner;

    LoadMoreListener(GuardMeFragment guardMeFragment) {
        owner = guardMeFragment;
    }

    @Override
    public void loadMore() {
        owner.loadManagedRooms(false, owner.page);
    }
}
