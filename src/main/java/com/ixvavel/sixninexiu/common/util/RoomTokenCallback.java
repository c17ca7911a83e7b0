/*
 * After a successful token request it copies the gateway ip, port and room token into the socket
 * manager's room info and only then calls connect, so the connection uses the new values. A null
 * result or a failure leads to no connection attempt.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.RoomInfo;

class RoomTokenCallback implements LivePresenter.RoomCallback {
    final ChatSocketManager.RoomConnectorCallback callback;
    final ChatSocketManager owner;

    RoomTokenCallback(ChatSocketManager.RoomConnectorCallback callback, ChatSocketManager socketManager) {
        this.callback = callback;
        owner = socketManager;
    }

    @Override
    public void onSuccess(RoomInfo roomInfo) {
        if (roomInfo != null) {
            owner.roomInfo.setG_ip(roomInfo.getG_ip());
            owner.roomInfo.setG_port(roomInfo.getG_port());
            owner.roomInfo.setRoomtoken(roomInfo.getRoomtoken());
            owner.connect();
            LogUtil.debug("getRoomToken 成功");
        }
    }

    @Override
    public void onFailure() {

    }

}
