package com.ixvavel.sixninexiu.fragment.tencentim;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

/** Friend requests sent from a chat page; the server's answer is shown by BaseResultHandler. */
final class FriendActions {
    private static final String URL_ADD_FRIEND = "https://api.app.example/tcmsg/tim/addFriendRequest";

    private FriendActions() {
    }

    static void addFriend(ChatSettingsFragment chat, String targetId) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        if (AppGlobals.currentUser != null) {
            params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
            params.put("token", AppGlobals.currentUser.getToken());
        }
        params.put("dstuid", targetId);
        HttpClient2.getInstance().post(URL_ADD_FRIEND, params, new BaseResultHandler(chat));
    }
}
