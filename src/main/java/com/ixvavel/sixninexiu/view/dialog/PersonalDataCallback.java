/*
 * Handles the server reply to a request to chat with the profiled user while the personal-info
 * dialog is still showing. Code 200 opens the chat at once through a broadcast and closes the
 * dialog. Code 600 hands the server message to a CurrencyDialog, whose type-2 choice opens the
 * same chat. Code 601 opens SayHelloHalfActivity with the user's basic profile. Any other code
 * shows the message as a toast when it is not empty.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.SayHelloHalfActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.constants.ChatConstants;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

class PersonalDataCallback implements ApiCallbacks.ResultListener {
    final PersonalInforDialog dialog;

    PersonalDataCallback(PersonalInforDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void getData(int code, String msg) {
        // Late replies are dropped: if the dialog has closed or its info or context is null,
        // nothing changes.
        if (dialog.mPersonalInfo == null || dialog.mContext == null || !dialog.isShowing()) {
            return;
        }
        // mIsLoadOut is reset for every reply that passes the guard, whatever the code.
        dialog.mIsLoadOut = false;
        if (code == 200) {
            Bundle bundle = new Bundle();
            bundle.putInt("chat_type", 3);
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(TIMConversationType.C2C);
            chatInfo.setId(dialog.mPersonalInfo.getUid());
            chatInfo.setChatName(!TextUtils.isEmpty(dialog.mPersonalInfo.getRemark_name()) ? dialog.mPersonalInfo.getRemark_name() : dialog.mPersonalInfo.getNickname());
            bundle.putSerializable(ChatConstants.chatInfoKey(), chatInfo);
            BroadcastManager.getInstance().sendBroadcast("action_hide_mblive_chat", bundle);
            dialog.dismiss();
        } else if (code == 600) {
            // Server asks for confirmation before the chat opens
            CurrencyDialog.create(dialog.mContext).setTitleText(msg).setOnClickCallback(new ChatStartClickListener(this));
            dialog.dismiss();
        } else if (code == 601) {
            // The say-hello screen gets a new AnchorInfo copied field by field, and the dialog
            // stays open on this path.
            AnchorInfo info = new AnchorInfo();
            info.setUid(dialog.mPersonalInfo.getUid());
            info.setNickname(dialog.mPersonalInfo.getNickname());
            info.setHeadimage(dialog.mPersonalInfo.getHeadimage());
            info.setHeadframe(dialog.mPersonalInfo.getHeadframe());
            SayHelloHalfActivity.Companion.start(dialog.mContext, info);
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtil2.show(msg);
        }
    }
}
