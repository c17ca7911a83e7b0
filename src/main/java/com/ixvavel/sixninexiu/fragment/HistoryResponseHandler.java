package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.ReadAnchorInfo;
import com.ixvavel.sixninexiu.bean.ReadAnchorListResult;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;

import java.util.List;

/**
 * The watch history's answer: the refresh ends, the anchors (code 200) are shown and the state
 * view follows them; the history comes whole, so there is no more after it.
 */
class HistoryResponseHandler extends JsonResponseHandler<ReadAnchorListResult> {
    final HistoryFragment owner;
    final boolean isMore;

    HistoryResponseHandler(HistoryFragment owner, boolean isMore) {
        this.owner = owner;
        this.isMore = isMore;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, ReadAnchorListResult result) {
        owner.refreshLayout.refreshComplete();
        owner.refreshLayout.loadMoreComplete(false);
        List<ReadAnchorInfo> anchors = result != null && result.getCode() == 200 ? result.getData() : null;
        owner.anchors.clear();
        if (anchors != null) {
            owner.anchors.addAll(anchors);
        }
        ListStateUtil.showDataState(owner.stateView, owner.anchors, true);
        if (owner.anchors.isEmpty() && AppGlobals.currentUser == null) {
            // The logged-out prompt of showList stands in place of the empty state.
            owner.stateView.setVisibility(View.GONE);
        }
        owner.showList(anchors, isMore);
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        owner.refreshLayout.refreshComplete();
        owner.refreshLayout.loadMoreComplete(false);
        ListStateUtil.showDataState(owner.stateView, owner.anchors, false);
    }
}
