package com.ixvavel.sixninexiu.fragment;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

/**
 * A list of users loaded page by page: reaching the end of the list loads pageIndex.
 */
public abstract class UserListFragment extends Fragment {
    int pageIndex = 1;
    PtrClassicFrameLayout refreshLayout;

    void bindRefreshLayout(PtrClassicFrameLayout layout) {
        this.refreshLayout = layout;
        layout.setLoadMoreEnable(true);
        layout.setOnLoadMoreListener(new UserListLoadMoreListener(this));
    }

    /**
     * Loads one page; refresh replaces the shown users, otherwise the page is appended.
     */
    abstract void loadData(boolean refresh, int page);
}
