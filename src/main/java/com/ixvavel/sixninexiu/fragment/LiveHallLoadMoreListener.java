/*
 * On a load-more request, asks LiveHallFragment to load anchors for its currentPage, passing the
 * page number as it stands; this listener does not change it.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.LoadMoreListener;

class LiveHallLoadMoreListener implements LoadMoreListener {
    final LiveHallFragment fragment;

    LiveHallLoadMoreListener(LiveHallFragment liveHallFragment) {
        this.fragment = liveHallFragment;
    }

    @Override
    public void loadMore() {
        this.fragment.loadAnchors(this.fragment.currentPage);
    }
}
