package com.ixvavel.sixninexiu.fragment;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

/**
 * A page that reloads its whole content when pulled down.
 */
public abstract class LoadableFragment extends Fragment {
    PtrClassicFrameLayout refreshLayout;

    void bindRefreshLayout(PtrClassicFrameLayout layout) {
        this.refreshLayout = layout;
        layout.setPtrHandler(new PullRefreshHandler2(this));
    }

    /**
     * Reloads the content; the subclass ends the refresh with refreshLayout.refreshComplete().
     */
    abstract void refresh();
}
