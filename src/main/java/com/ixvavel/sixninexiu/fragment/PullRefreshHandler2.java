/*
 * Pull-to-refresh handler that starts the fragment's refresh when a pull begins refreshing;
 * whether a pull may refresh is left to PtrDefaultHandler.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

class PullRefreshHandler2 extends PtrDefaultHandler {
    final LoadableFragment fragment;

    PullRefreshHandler2(LoadableFragment loadableFragment) {
        this.fragment = loadableFragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.fragment.refresh();
    }
}
