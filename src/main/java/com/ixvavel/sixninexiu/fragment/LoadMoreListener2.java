/*
 * Load-more listener for the pull-to-refresh list that calls the family anchor fragment's loadPage
 * whenever the list asks for more.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.LoadMoreListener;

class LoadMoreListener2 implements LoadMoreListener {
    final FamilyAnchorFragment fragment;

    LoadMoreListener2(FamilyAnchorFragment familyAnchorFragment) {
        this.fragment = familyAnchorFragment;
    }

    @Override
    public void loadMore() {
        this.fragment.loadPage();
    }
}
