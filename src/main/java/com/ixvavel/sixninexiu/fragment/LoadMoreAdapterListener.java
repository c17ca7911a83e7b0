/*
 * Passes the pull-to-refresh library's load-more callback on to PagedListFragment.loadPage with
 * the owner's nextPage and pageSize. This class never changes nextPage, so calls made before the
 * owner updates it request the same page.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.LoadMoreListener;

class LoadMoreAdapterListener implements LoadMoreListener {
        final PagedListFragment owner;

        LoadMoreAdapterListener(PagedListFragment pagedListFragment) {
                owner = pagedListFragment;
        }

        @Override
        public void loadMore() {
                owner.loadPage(owner.nextPage, owner.pageSize);
        }
}
