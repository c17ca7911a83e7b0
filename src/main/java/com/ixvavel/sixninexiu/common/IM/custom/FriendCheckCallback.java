/*
 * Handles the server reply to accepting a friend request. On success it disables the card's
 * buttons and marks a fixed C2C conversation as read, and FriendReadCallback finishes the work.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.text.TextUtils;
import android.widget.TextView;

import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

class FriendCheckCallback implements ApiCallbacks.ResultListener {
    final AddFriendTipsHolder outer;
    final MessageInfo info;
    final TextView ignoreView;
    final TextView agreeView;

    FriendCheckCallback(AddFriendTipsHolder outer, MessageInfo info, TextView ignoreView, TextView agreeView) {
        this.outer = outer;
        this.info = info;
        this.ignoreView = ignoreView;
        this.agreeView = agreeView;
    }

    @Override
    public void getData(int code, String msg) {
        // Codes 200 and 403, or a message containing the already-friends text, all count as done
        // and set the custom int to 1.
        if (code == 200 || code == 403 || msg.contains("双方已经是好友了")) {
            this.info.setCustomInt(1);
            this.outer.updateButtonState(this.info, this.ignoreView, this.agreeView);
            // Marking the conversation read is asynchronous, and its result goes to
            // FriendReadCallback.
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, "200000").setReadMessage(null, (TIMCallBack) (new FriendReadCallback(this)));
        }

        if (!TextUtils.isEmpty(msg)) {
            ToastUtil2.show(msg);
        }

    }


}
