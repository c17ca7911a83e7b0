package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

/** The comment list's load-more: asks for the next page. */
class LoadMoreListener implements OnLoadMoreListener {
    final CommentPanel owner;

    LoadMoreListener(CommentPanel owner) {
        this.owner = owner;
    }

    @Override
    public void loadMore() {
        owner.loadComments(false);
    }
}
