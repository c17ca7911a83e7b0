package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

/** Load-more on the online tab: asks for the next page and appends it. */
class AudienceLoadMoreListener implements OnLoadMoreListener {
    final AudienceFragment fragment;

    AudienceLoadMoreListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        fragment.setLoadingMore(true);
        fragment.page++;
        fragment.loadUserList(true);
    }
}
