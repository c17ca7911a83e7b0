package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.ReadAnchorInfo;
import com.ixvavel.sixninexiu.bean.ReadAnchorListResult;
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback;
import com.ixvavel.sixninexiu.view.ViewUtils;

import java.util.List;

/**
 * Watch history for the "recently watched" row: shown with the anchors when the list has any,
 * hidden when it is empty or the request fails.
 */
class VisitHistoryCallback extends JsonResponseCallback<ReadAnchorListResult> {
    final PersonalCenterFragment owner;

    VisitHistoryCallback(PersonalCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, ReadAnchorListResult result) {
        if (!owner.isAdded()) {
            return;
        }
        List<ReadAnchorInfo> anchors = result == null || result.getCode() != 200 ? null : result.getData();
        boolean show = anchors != null && !anchors.isEmpty();
        ViewUtils.setVisible(owner.constraintRecent, show);
        if (show) {
            owner.recentRecy.setData(anchors);
        }
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        if (owner.isAdded()) {
            ViewUtils.setVisible(owner.constraintRecent, false);
        }
    }
}
