/*
 * Hands the room data from a successful enter-room request to LiveRoomFragment.setEnterRoom; a
 * failed request is ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

/** The room's data came: the room binds everything to it (setEnterRoom). */
class RoomDataCallback extends ResponseCallback<EnterRoomResultInfo> {
    final LiveRoomFragment owner;

    RoomDataCallback(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, String message, EnterRoomResultInfo bean) {
        // The data is bound only for code 200 with data present and while the fragment is still
        // attached, so a reply that arrives after the room was left does nothing.
        if (bean != null && bean.getCode() == 200 && bean.getData() != null && owner.getActivity() != null) {
            owner.setEnterRoom(bean.getData());
        }
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {
    }
}
