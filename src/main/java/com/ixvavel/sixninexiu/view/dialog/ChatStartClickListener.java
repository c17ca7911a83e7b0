/*
 * Reacts to a choice in the dialog that PersonalDataCallback raises for a 600 result. Only type 2
 * acts: it builds a C2C chat with the profiled user and broadcasts it, just as
 * PersonalDataCallback does for code 200.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.constants.ChatConstants;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

class ChatStartClickListener implements BaseDialog.ClickTypeListener {
    final PersonalDataCallback host;

    ChatStartClickListener(PersonalDataCallback host) {
        this.host = host;
    }

    @Override
    public void onClickType(int type) {
        if (type == 2) {
            Bundle bundle = new Bundle();
            bundle.putInt("chat_type", 3);
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(TIMConversationType.C2C);
            chatInfo.setId(host.dialog.mPersonalInfo.getUid());
            // The title falls back to the nickname when the remark name is null or empty.
            chatInfo.setChatName(!TextUtils.isEmpty(host.dialog.mPersonalInfo.getRemark_name()) ? host.dialog.mPersonalInfo.getRemark_name() : host.dialog.mPersonalInfo.getNickname());
            bundle.putSerializable(ChatConstants.chatInfoKey(), chatInfo);
            BroadcastManager.getInstance().sendBroadcast("action_hide_mblive_chat", bundle);
        }
    }
}
