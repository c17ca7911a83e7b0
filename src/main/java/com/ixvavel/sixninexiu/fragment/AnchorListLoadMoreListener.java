/*
 * Passes the pull-to-refresh list's load-more callback on to AnchorListFragment, which loads the
 * page at its current pageIndex.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.LoadMoreListener;

/***
 * 加载更多监听
 */
class AnchorListLoadMoreListener implements LoadMoreListener {
        final AnchorListFragment owner ;
        AnchorListLoadMoreListener(AnchorListFragment f) {owner = f ;}
        @Override
        public void loadMore() {
            // The page number is read from the owner's field when the callback fires, and false is
            // passed as the first argument.
            owner.loadData(false, owner.pageIndex);
        }
    }
