package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.Family;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;

import java.util.List;

/**
 * A page of family search results: a new search replaces the list, load-more appends to it; the
 * next page is counted on, and load-more ends when a page comes back empty.
 */
class FamilySearchCallback implements AnchorRequestManager.FamilyListListener {
    final FamilySearchFragment fragment;
    final boolean isRefresh;

    FamilySearchCallback(FamilySearchFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onFamilyList(List<Family> families, String errorMsg) {
        if (families == null) {
            ListStateUtil.finishLoad(fragment.refreshLayout, false);
            ListStateUtil.showError(fragment.stateView, fragment.adapter.getData(), errorMsg);
            return;
        }
        if (isRefresh) {
            fragment.page = 0;
            fragment.adapter.setData(families);
        } else {
            fragment.adapter.getData().addAll(families);
            fragment.adapter.notifyDataSetChanged();
        }
        if (!families.isEmpty()) {
            fragment.page++;
        }
        ListStateUtil.finishLoad(fragment.refreshLayout, families.isEmpty());
        ListStateUtil.showState(fragment.stateView, fragment.adapter.getData(), false, "没有找到相关家族");
    }
}
