package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

/** The end of the watch history: the list is asked for again as "more". */
class HistoryLoadMoreListener implements OnLoadMoreListener {
    final HistoryFragment owner;

    HistoryLoadMoreListener(HistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void loadMore() {
        owner.requestHistory(true);
    }
}
