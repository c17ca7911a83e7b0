/*
 * Refresh handler that switches pull-to-refresh off: checkCanDoRefresh always returns false, so
 * the frame never starts a refresh and onRefreshBegin is left empty.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.RefreshHandler;

class PullRefreshHandler3 implements RefreshHandler {
    final PullRefreshFragment fragment;

    PullRefreshHandler3(PullRefreshFragment pullRefreshFragment) {
        this.fragment = pullRefreshFragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }
}
