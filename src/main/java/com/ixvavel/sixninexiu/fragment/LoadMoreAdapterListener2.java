/*
 * Forwards the pull-to-refresh library's load-more event to RefreshableListFragment by calling its
 * loadData with true.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.LoadMoreListener;

class LoadMoreAdapterListener2 implements LoadMoreListener {

    final RefreshableListFragment owner;

    LoadMoreAdapterListener2(RefreshableListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void loadMore() {
        owner.loadData(true);
    }
}
