/*
 * Sends an add-friend request for a chat page. It posts the user parameters from
 * AnchorRequestManager, plus the target uid as dstuid, to the add-friend endpoint, and
 * BaseResultHandler, given the chat fragment, handles the reply.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;

/** Friend requests sent from a chat page; the server's answer is shown by BaseResultHandler. */
final class FriendActions {
    private static final String URL_ADD_FRIEND = "https://api.app.example/tcmsg/tim/addFriendRequest";

    private FriendActions() {
    }

    static void addFriend(ChatSettingsFragment chat, String targetId) {
        // A null or empty target id sends no request at all.
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        NSRequestParams params = AnchorRequestManager.userParams();
        params.put("dstuid", targetId);
        HttpClient2.getInstance().post(URL_ADD_FRIEND, params, new BaseResultHandler(chat));
    }
}
