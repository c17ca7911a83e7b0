package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.bean.UserBase;

import java.util.List;

/**
 * A receiver picked in the gift panel's receiver list: the gift goes to that user (the room's
 * users in rooms 666 and 999, else the users on the mic, as the list was filled).
 */
class SendTargetItemClickListener implements AdapterView.OnItemClickListener {
    final GiftPanel panel;
    final PopupWindow popup;

    SendTargetItemClickListener(GiftPanel panel, PopupWindow popup) {
        this.panel = panel;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        if (panel.roomInfo == null || panel.roomController == null) {
            return;
        }
        List<UserBase> users = panel.roomInfo.getRid() != 666 && panel.roomInfo.getRid() != 999
                ? panel.roomController.getMicUserList() : panel.roomUsers;
        if (users == null || position < 0 || position >= users.size()) {
            return;
        }
        panel.targetUser = users.get(position);
        if (panel.sendObjectName != null) {
            panel.sendObjectName.setText(panel.targetUser.getNickname());
        }
    }
}
