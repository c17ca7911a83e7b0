package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.Family;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of families: replaces the grid (refresh) or appends to it (load more) and moves the page
 * on; a failure shows the error state and asks onVisible to load again. Ends the refresh either way.
 */
class FamilyListCallback implements AnchorRequestManager.FamilyListListener {
    final DiscoveryFamilyFragment fragment;
    final boolean isRefresh;

    FamilyListCallback(DiscoveryFamilyFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onFamilyList(List<Family> families, String errorMsg) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.finishRefresh();
            fragment.refreshLayout.finishLoadMore();
        }
        if (families == null) {
            fragment.needRefresh = true;
            ListStateUtil.showError(fragment.stateView, fragment.adapter.getDataList(), errorMsg);
            return;
        }
        List<Family> rows = isRefresh ? new ArrayList<>() : new ArrayList<>(fragment.adapter.getDataList());
        rows.addAll(families);
        fragment.pageIndex = isRefresh ? 1 : fragment.pageIndex + 1;
        fragment.adapter.setData(rows);
        // The header row stays, so the state view only covers the grid while loading or failing.
        fragment.stateView.showContent();
    }
}
