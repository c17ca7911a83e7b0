/*
 * Load-more listener for a FansListFragment: each pull-up calls loadData with false and the
 * fragment's page field, read at the moment of the call.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener;

class RefreshLoadListener implements OnLoadMoreListener {
    final FansListFragment owner;

    RefreshLoadListener(FansListFragment fansListFragment) {
        this.owner = fansListFragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        this.owner.loadData(false, this.owner.page);
    }
}
