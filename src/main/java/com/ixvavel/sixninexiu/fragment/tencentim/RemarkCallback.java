/*
 * Handles the reply to a remark-name update. On code 200 it shows the new name, copies it into the
 * locally stored friend record if one exists, broadcasts a friend-list refresh and toasts the
 * server message. Other codes only toast. Errors and network failures toast fixed messages.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.im.db.Friend;
import com.ixvavel.sixninexiu.im.FriendManager;

class RemarkCallback extends FriendManager.RequestCallback {
    final ChatSettingsFragment chat;
    final String remarkName;

    RemarkCallback(ChatSettingsFragment chat, String remarkName) {
        this.chat = chat;
        this.remarkName = remarkName;
    }

    @Override
    public void onError(String error) {
        ToastUtil2.show(AppGlobals.appContext, "数据异常!");
    }

    @Override
    public void onSuccess(Object data) {
        // The raw-typed callback delivers Object; anything other than a BaseResultInfo would throw
        // ClassCastException here.
        BaseResultInfo result = (BaseResultInfo) data;
        if (result == null) return;
        if (result.getCode() == 200) {
            chat.remarkView.setText(this.remarkName);
            // Looked up by userId when the reply arrives; if no friend is cached, local storage is
            // skipped but the refresh broadcast is still sent.
            Friend friend = FriendManager.getInstance().getFriend(chat.userId);
            if (friend != null) {
                friend.setRemark_name(this.remarkName);
                FriendManager.getInstance().getFriendDao().insertOrReplace(friend);
            }
            BroadcastManager.getInstance().send("action_im_refresh_friends");
            ToastUtil2.show(AppGlobals.appContext, result.getMessage());
        } else {
            ToastUtil2.show(AppGlobals.appContext, result.getMessage());
        }
    }

    @Override
    public void onNetworkError() {
        ToastUtil2.show(AppGlobals.appContext, "网络连接错误");
    }
}
