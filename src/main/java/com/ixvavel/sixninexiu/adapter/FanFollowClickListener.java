package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorFanDataBean;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;

/**
 * 主播粉丝关注按钮点击监听
 */
class FanFollowClickListener implements View.OnClickListener {

    /** 关注按钮点击处理 */

    final AnchorFanDataBean anchor;
    final AnchorFanListAdapter owner;
    final AnchorFanListAdapter.AnchorFanViewHolder holder;

    FanFollowClickListener(final AnchorFanListAdapter owner,
                           final AnchorFanDataBean anchor, final AnchorFanListAdapter.AnchorFanViewHolder holder) {
        this.owner = owner;
        this.anchor = anchor;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Rapid repeat taps are dropped, so a burst of taps sends one follow request.
        // FollowSuccessCallback gets this listener and handles the result.
        if (ClickUtil.isFastClick()) {
            return;
        }

        // 进行关注操作，结果由回调处理
        AnchorRequestManager.getInstance().followAnchor(
                this.anchor.getRid(), this.anchor.getUid(),
                new FollowSuccessCallback(this));
    }

}
