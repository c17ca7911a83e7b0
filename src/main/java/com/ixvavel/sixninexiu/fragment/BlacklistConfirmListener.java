/*
 * Confirm callback of a dialog that takes the LiveRoomFragment's currentUser off the blacklist. It
 * sends one POST through AccountApi with the user parameters plus that user's uid as tuid; cancel
 * does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.AccountApi;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

/** "Take them off your blacklist?": on confirm the user the viewer talks to leaves the blacklist. */
class BlacklistConfirmListener implements RoomNavigator.DialogCallback {
    static final String URL_BLACK_REMOVE = "https://api.liveapp.example/ucenter/blacklist/remove";

    final LiveRoomFragment owner;

    BlacklistConfirmListener(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void confirm(String content) {
        // With no currentUser there is no uid to send, so the confirm is dropped without a
        // request.
        if (owner.currentUser == null) {
            return;
        }
        NSRequestParams params = AccountApi.userParams();
        params.put("tuid", String.valueOf(owner.currentUser.getUid()));
        AccountApi.post(URL_BLACK_REMOVE, params, (code, message, data) -> {
            // Only failures are reported: the server's message when it sends one, else a generic
            // failure text. A 200 answer shows no toast, and a fragment no longer attached gets
            // none at all.
            if (owner.getActivity() != null && code != 200) {
                ToastUtil2.show(owner.getActivity(), TextUtils.isEmpty(message) ? "操作失败" : message);
            }
        });
    }

    @Override
    public void cancle() {
    }
}
