/*
 * Handles the reply to a room lookup, then enters a room through DialogUtil. A 200 reply with data
 * enters using the returned type and rid. Any other reply, or a failure, enters the stored roomId
 * with type 0. A 200 reply without data enters nothing, and a null adapter context skips
 * everything.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback;
import com.ixvavel.sixninexiu.common.util.DialogUtil;

class EnterRoomCallback2 extends JsonResponseCallback<EnterRoomResultInfo> {
    final AdvertiseAdapter adapter;
    final String roomId;

     EnterRoomCallback2(AdvertiseAdapter adapter, String roomId) {
        this.adapter = adapter;
        this.roomId = roomId;
    }

    @Override
    public void onSuccess(int currentState, String rawResponse, EnterRoomResultInfo result) {
        if(adapter.context==null) return;
        if (result != null && result.getCode() == 200) {
            RoomInfo roomInfo = result.getData();
            if (roomInfo != null) {
                DialogUtil.enterRoom(adapter.context, roomInfo.getRoomType(), roomInfo.getRid() + "", 0,"");
            }
        } else {
            DialogUtil.enterRoom(adapter.context, 0, roomId + "", 0,"");
        }
    }

    @Override
    public void onFailure(int currentState, String message) {
        if(adapter.context==null) return;
        DialogUtil.enterRoom(adapter.context, 0, roomId + "", 0,"");
    }

}
