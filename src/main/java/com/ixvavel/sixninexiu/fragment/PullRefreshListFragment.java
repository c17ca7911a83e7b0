package com.ixvavel.sixninexiu.fragment;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

/**
 * A list page whose pages count from 1: pulling down reloads the first page.
 */
public abstract class PullRefreshListFragment extends Fragment {
    PtrClassicFrameLayout refreshLayout;

    /**
     * Hooks the pull-down of the given layout to a reload of page 1.
     */
    void bindRefreshLayout(PtrClassicFrameLayout layout) {
        this.refreshLayout = layout;
        layout.setPtrHandler(new RefreshPageOneHandler(this));
    }

    /**
     * Loads one page; refresh replaces the shown list, otherwise the page is appended.
     */
    abstract void loadData(boolean refresh, int page);
}
