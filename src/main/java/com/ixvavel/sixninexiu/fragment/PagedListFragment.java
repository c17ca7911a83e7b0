package com.ixvavel.sixninexiu.fragment;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

/**
 * A list page that loads pageSize items at a time: reaching the end of the list loads nextPage.
 */
public abstract class PagedListFragment extends Fragment {
    int nextPage = 1;
    int pageSize = 20;
    PtrClassicFrameLayout refreshLayout;

    void bindRefreshLayout(PtrClassicFrameLayout layout) {
        this.refreshLayout = layout;
        layout.setLoadMoreEnable(true);
        layout.setOnLoadMoreListener(new LoadMoreAdapterListener(this));
    }

    /**
     * Loads one page; the subclass moves nextPage on after a page arrives.
     */
    abstract void loadPage(int page, int size);
}
