/*
 * Load-more listener for an AttentionAnchorFragment: each pull-up calls loadFollowList with false
 * and the fragment's current page, so the page value is read from the fragment at call time.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener;

class RefreshMoreListener implements OnLoadMoreListener {
    final AttentionAnchorFragment owner;

    RefreshMoreListener(AttentionAnchorFragment attentionAnchorFragment) {
        this.owner = attentionAnchorFragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        this.owner.loadFollowList(false, this.owner.page);
    }
}
