package com.ixvavel.sixninexiu.fragment;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

/**
 * A page that sits in a pull-to-refresh layout but shows fixed content: the pull-down is switched
 * off, so the layout only serves its load-more footer.
 */
public class PullRefreshFragment extends Fragment {
    PtrClassicFrameLayout refreshLayout;

    void bindRefreshLayout(PtrClassicFrameLayout layout) {
        this.refreshLayout = layout;
        layout.setPtrHandler(new PullRefreshHandler3(this));
    }
}
