package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;

import org.json.JSONException;
import org.json.JSONObject;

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

    /** Sends a message of type (3: an emotion) from sender to target (os: the target's system). */
    public void sendMessage(int type, UserBase sender, UserBase target, int os, String content) throws JSONException {
        sendMessage(type, sender, target, os, content, null, null, null, null, 0);
    }

    /** As above, with an emotion (its id, type and random result); the extras are sent when given. */
    public void sendMessage(int type, UserBase sender, UserBase target, int os, String content,
                            String extra1, String extra2, String extra3, EmotionBean emotion, int flag) throws JSONException {
        JSONObject message = new JSONObject();
        message.put("type", type);
        message.put("fromUid", sender == null ? 0 : sender.getUid());
        message.put("toUid", target == null ? 0 : target.getUid());
        message.put("os", os);
        message.put("content", content);
        message.putOpt("extra1", extra1);
        message.putOpt("extra2", extra2);
        message.putOpt("extra3", extra3);
        if (emotion != null) {
            message.put("emotionId", emotion.emotionId);
            message.put("emotionType", emotion.emotionType);
            message.put("emotionResult", emotion.emotionResult);
        }
        message.put("flag", flag);
        LogUtil.d("ChatSocketManager", "not delivered (no chat server): " + message);
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }
}
