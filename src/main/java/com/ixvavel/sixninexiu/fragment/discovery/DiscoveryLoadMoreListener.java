/*
 * Bridges the pull-to-refresh load-more event to the discovery feed. It asks the fragment's
 * presenter for the follow list page given by the fragment's current page index, and skips the
 * request when the fragment has no presenter yet.
 */
package com.ixvavel.sixninexiu.fragment.discovery;

import com.ixvavel.sixninexiu.fragment.discovery.advertise.FollowListPresenter;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

/**
 * 加载更多
 */
final class DiscoveryLoadMoreListener implements OnLoadMoreListener {

    final DiscoveryFragment discoveryFragment;

    DiscoveryLoadMoreListener(DiscoveryFragment fragment) {
        this.discoveryFragment = fragment;
    }

    @Override
    public final void loadMore() {
        FollowListPresenter presenter = discoveryFragment.getFollowPresenter();
        if (presenter != null) {
            presenter.loadFollowList("17", DiscoveryFragment.getPageIndex(discoveryFragment));
        }
    }

}
