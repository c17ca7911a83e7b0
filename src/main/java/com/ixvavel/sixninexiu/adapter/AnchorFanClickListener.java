/*
 * Handles a tap on a fan-ranking avatar. Rapid repeat taps are dropped through
 * ClickUtil.isFastClick. Otherwise it builds an AnchorInfo that carries only the row's rid and a
 * fixed source label, then opens that room through RoomNavigator using the owning adapter's
 * context.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorFanDataBean;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

/**
 * 粉丝榜头像点击监听，进入直播间
 */
class AnchorFanClickListener implements View.OnClickListener {

    /** 点击处理 */

    private final AnchorFanDataBean bean;

    final AnchorFanListAdapter owner;

    AnchorFanClickListener(final AnchorFanListAdapter owner,
                           final AnchorFanDataBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {

        if (ClickUtil.isFastClick()) {
            return;
        }

        AnchorInfo info = new AnchorInfo();
        // Only the rid is copied from the row, so the room screen gets no nickname or image from
        // this list.
        info.setRid(this.bean.getRid());
        info.setFromSoucre("其他");
        RoomNavigator.enterRoom(this.owner.context, info);
    }
}
