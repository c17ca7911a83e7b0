package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.Backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The room's chat socket: connects to the room's chat server (its g_ip / g_port, through
 * {@link Backend#mapSocket}) and speaks lines of text. The first line names the room (its id); each
 * later line, either way, is one message as a JSON object with ChatMessage's fields. A message that
 * arrives goes to the open room's handler (ChatCacheManager) as message 80000 with the ChatMessage,
 * which the room hands to dispatchMessage; a lost connection is message 80004.
 */
public class ChatSocketManager {
    /** Told when the socket joined a room or could not. */
    public interface RoomConnectorCallback {
        void onConnected(RoomInfo roomInfo);

        void onFailure();
    }

    private static final ChatSocketManager instance = new ChatSocketManager();

    RoomInfo roomInfo = new RoomInfo();
    private volatile boolean connected;
    private volatile Socket socket;
    private volatile PrintWriter writer;
    private final ExecutorService sender = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "room-chat-send");
        thread.setDaemon(true);
        return thread;
    });

    public static ChatSocketManager getInstance() {
        return instance;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo == null ? new RoomInfo() : roomInfo;
    }

    /** Joins the chat of room, leaving the one joined before. */
    public void connect(RoomInfo room) {
        setRoomInfo(room);
        connect();
    }

    /** Joins the chat of roomInfo (its host and port) on a thread of its own. */
    void connect() {
        disconnect();
        final RoomInfo room = roomInfo;
        final Socket s = new Socket();
        socket = s;
        Thread reader = new Thread(() -> read(room, s), "room-chat");
        reader.setDaemon(true);
        reader.start();
    }

    private void read(RoomInfo room, Socket s) {
        try {
            s.connect(Backend.mapSocket(room.getG_ip(), Integer.parseInt(room.getG_port())), 5000);
            PrintWriter out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
            out.println(room.getRid());
            synchronized (this) {
                if (socket != s) {
                    return;
                }
                writer = out;
                connected = true;
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                ChatMessage message = new ChatMessage();
                message.parseChatJson(new JSONObject(line));
                // The room drops its own public line (3) as if shown already; its own comes back as -33.
                if (message.getMsgId() == 3 && AppGlobals.currentUser != null && message.getUid() == AppGlobals.currentUser.getUid()) {
                    message.setMsgId(-33);
                }
                deliver(80000, message);
            }
        } catch (Exception e) {
            LogUtil.d("ChatSocketManager", "chat " + room.getG_ip() + ":" + room.getG_port() + " " + e);
        }
        if (socket == s) {
            // Lost, not left: the room says so.
            connected = false;
            writer = null;
            deliver(80004, null);
        }
    }

    private void deliver(int what, ChatMessage message) {
        Handler handler = ChatCacheManager.getInstance().getHandler();
        if (handler != null) {
            handler.obtainMessage(what, message).sendToTarget();
        }
    }

    private void send(JSONObject message) {
        final String line = message.toString();
        sender.execute(() -> {
            PrintWriter out = writer;
            if (out != null) {
                out.println(line);
            } else {
                LogUtil.d("ChatSocketManager", "not connected, not sent: " + line);
            }
        });
    }

    /** Sends a chat line (type 0 chat, 1 fly screen) from the user to target. */
    public void sendChat(String text, int type, UserBase target) {
        try {
            sendMessage(type == 1 ? 13 : 3, AppGlobals.currentUser, target, 0, text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Sends a message of type (3: a chat line or an emotion) from sender to target (os: the target's system). */
    public void sendMessage(int type, UserBase sender, UserBase target, int os, String content) throws JSONException {
        sendMessage(type, sender, target, os, content, null, null, null, null, 0);
    }

    /** As above, with an emotion (its id, type and random result); the extras are sent when given. */
    public void sendMessage(int type, UserBase sender, UserBase target, int os, String content,
                            String extra1, String extra2, String extra3, EmotionBean emotion, int flag) throws JSONException {
        JSONObject message = new JSONObject();
        message.put("msgId", type);
        message.put("rid", String.valueOf(roomInfo.getRid()));
        message.put("uid", sender == null ? 0 : sender.getUid());
        message.put("nickname", sender == null ? "" : sender.getNickname());
        message.put("dstuid", target == null ? 0 : target.getUid());
        message.put("dstusername", target == null ? "" : target.getNickname());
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
        send(message);
    }

    /** Sends a link-mic notice (212) from the user: type 0 applies for mic micNum. */
    public void sendLinkMic(int type, int micNum) {
        UserBase user = AppGlobals.currentUser;
        try {
            JSONObject info = new JSONObject();
            info.put("type", type);
            info.put("srcuid", user == null ? "" : String.valueOf(user.getUid()));
            info.put("srcNickname", user == null ? "" : user.getNickname());
            info.put("srcMicNum", micNum);
            JSONObject message = new JSONObject();
            message.put("msgId", 212);
            message.put("rid", String.valueOf(roomInfo.getRid()));
            message.put("uid", user == null ? 0 : user.getUid());
            message.put("nickname", user == null ? "" : user.getNickname());
            message.put("voiceLianMaiInfo", info);
            send(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /** Leaves the room's chat. */
    public synchronized void disconnect() {
        Socket s = socket;
        socket = null;
        writer = null;
        connected = false;
        if (s != null) {
            try {
                s.close();
            } catch (Exception ignored) {
            }
        }
    }
}
