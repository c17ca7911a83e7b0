/*
 * Handles the server reply to refusing a friend request, disabling the card's buttons once the
 * refusal is done.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

class RefuseFriendRequestCallback extends JsonResponseCallback<BaseResultInfo> {
    final AddFriendTipsHolder outer;
    final MessageInfo info;
    final TextView ignoreView;
    final TextView agreeView;

    RefuseFriendRequestCallback(AddFriendTipsHolder $outer, MessageInfo info, TextView ignoreView, TextView agreeView) {
        this.outer = $outer;
        this.info = info;
        this.ignoreView = ignoreView;
        this.agreeView = agreeView;
    }


    @Override
    public void onFailure(int code, String msg) {
    }

    @Override
    public void onSuccess(int code, String msg, BaseResultInfo result) {
        if (result != null) {
            // A null result does nothing. Code 200 sets the custom int to 2, redraws the buttons
            // disabled and sends the friend-read broadcast with no extras.
            if (result.getCode() == 200) {
                this.info.setCustomInt(2);
                this.outer.updateButtonState(this.info, this.ignoreView, this.agreeView);
                BroadcastManager.getInstance().sendBroadcast("action_upload_friendread", 1048581, (Bundle) null);
            } else if (!TextUtils.isEmpty(result.getMessage())) {
                // A message containing the already-friends text is handled like 200 and returns
                // before the toast; any other non-empty message is shown as a toast and the
                // buttons stay active.
                if (result.getMessage().contains("双方已经是好友了")) {
                    this.info.setCustomInt(2);
                    this.outer.updateButtonState(this.info, this.ignoreView, this.agreeView);
                    BroadcastManager.getInstance().sendBroadcast("action_upload_friendread", 1048581, (Bundle) null);
                    return;
                }

                ToastUtil2.show(result.getMessage());
            }
        }

    }
}
