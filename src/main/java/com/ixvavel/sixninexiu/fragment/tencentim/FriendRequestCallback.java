package com.ixvavel.sixninexiu.fragment.tencentim;

import com.ixvavel.sixninexiu.bean.AddFriendsBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import java.util.List;

/**
 * Answer of getFriendRequestList: while a request is still waiting (not yet a friend), the
 * friends button carries a red point (hasUnreadSystem) and the tab is told of it.
 */
class FriendRequestCallback extends ResponseCallback<FriendRequestCallback.Result> {
    final MessageCenterFragment fragment;

    FriendRequestCallback(MessageCenterFragment fragment) {
        this.fragment = fragment;
    }

    static class Result {
        int code;
        List<AddFriendsBean> data;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, String message, Result result) {
        if (result == null || result.code != 200 || result.data == null) {
            return;
        }
        boolean waiting = false;
        for (AddFriendsBean request : result.data) {
            if (!request.isFriend()) {
                waiting = true;
                break;
            }
        }
        fragment.setHasUnreadSystem(waiting);
        if (waiting) {
            BroadcastManager.getInstance().sendBroadcast("action_unread_systemmsg", 1048581, null);
        }
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {
    }
}
