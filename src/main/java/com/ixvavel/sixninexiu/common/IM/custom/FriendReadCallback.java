/*
 * Completes an accepted friend request once the IM conversation is marked read: it saves a
 * serialized NoticeEvent into ConfigPrefs and sends the friend-read broadcast. On error neither
 * step runs.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.qcloud.tim.uikit.NoticeEvent;

class FriendReadCallback implements TIMCallBack {
    final FriendCheckCallback outer;

    FriendReadCallback(FriendCheckCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onSuccess() {
        ConfigPrefs.getInstance().setTencentFriendApply((new Gson()).toJson(new NoticeEvent(2, "", ",", "", 0L, true)));
        BroadcastManager.getInstance().sendBroadcast("action_upload_friendread", 1048581, null);
    }
}
