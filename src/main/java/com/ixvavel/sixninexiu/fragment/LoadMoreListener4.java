/*
 * Load-more hook that calls the owner's loadPage with false and the owner's current page counter.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.LoadMoreListener;

class LoadMoreListener4 implements LoadMoreListener {
    private final PhotoLongClickListener owner;

    LoadMoreListener4(PhotoLongClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void loadMore() {
        owner.loadPage(false, owner.page);
    }
}
