package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.RoomInfo;

/**
 * The room's chat socket. Stand-in: the app's chat server (the room's g_ip / g_port) cannot be
 * reached here, so connect() only records the room it would join and nothing arrives on it.
 */
public class ChatSocketManager {
    /** Told when the socket joined a room or could not. */
    public interface RoomConnectorCallback {
        void onConnected(RoomInfo roomInfo);

        void onFailure();
    }

    private static final ChatSocketManager instance = new ChatSocketManager();

    RoomInfo roomInfo = new RoomInfo();
    private boolean connected;

    public static ChatSocketManager getInstance() {
        return instance;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo == null ? new RoomInfo() : roomInfo;
    }

    /** Joins the chat of roomInfo (its host, port and token); no server answers here. */
    void connect() {
        connected = false;
        LogUtil.d("ChatSocketManager", "chat server " + roomInfo.getG_ip() + ":" + roomInfo.getG_port() + " not reachable");
    }

    /** Sends a chat line (type 0 chat, 1 fly screen) to target; with no server it is not delivered. */
    public void sendChat(String text, int type, com.ixvavel.sixninexiu.bean.UserBase target) {
        LogUtil.d("ChatSocketManager", "not delivered (no chat server): " + text);
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }
}
