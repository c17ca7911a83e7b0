/*
 * Handles a finished ranking load for RankingPresenter. The refresh always ends. A failed load
 * shows the empty state, a success without data calls setContent with false, and otherwise the
 * data is stored and the presenter's current page is loaded from it.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.RankingAnchorBean;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

class RankingLoadCallback implements ApiCallbacks.RankingListener {
    private final RankingPresenter owner;
    RankingLoadCallback(RankingPresenter owner) {
        this.owner = owner;
    }
    @Override
    public void onRankingLoaded(RankingAnchorBean bean, boolean success) {
        // loaded is set before any branch, so it becomes true even on failure.
        owner.loaded = true;
        owner.refreshHelper.finishRefresh();
        if (!success) {
            ListStateUtil.setEmpty(owner.stateView, owner.adapter.getList());
            return;
        }
        if (bean == null || bean.getData() == null) {
            ListStateUtil.setContent(owner.stateView, owner.adapter.getList(), false);
            return;
        }

        owner.data = bean.getData();
        owner.loadData(owner.page);
    }
}
