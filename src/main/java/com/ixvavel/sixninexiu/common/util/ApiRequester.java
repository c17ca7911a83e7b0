package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The mic seats of a voice room (room types 18 and 19): who sits on which mic, the room's
 * announcement text. Seat requests report their result through ResultJsonHandler.
 */
public class ApiRequester {
    final String TAG = "ApiRequester";

    /** Voice-room state shared by every room; the live room sets it back to 0 when it closes. */
    public static int state = 0;

    /** Told when the chat panel over the seats is reset. */
    public interface ChatPanelCallback {
        void onReset();
    }

    /** Told of seat results and of a user's voice info. */
    public interface VoiceUserCallback {
        <T> void onResult(T data);

        <T> void onUserInfo(MoreVoiceUserInfo info);
    }

    private final Activity activity;
    private final RoomInfo roomInfo;
    private String roomId;
    private int roomType;
    /** The announcement text shown over the seats; "" after a reset. */
    String currentText = "";
    private final List<MoreVoiceUserInfo> micUsers = new ArrayList<>();
    private VoiceUserCallback voiceUserCallback;

    public ApiRequester(Activity activity, RoomInfo roomInfo) {
        this.activity = activity;
        this.roomInfo = roomInfo;
        if (roomInfo != null) {
            this.roomId = String.valueOf(roomInfo.getRid());
            this.roomType = roomInfo.getRoomType();
        }
    }

    public ChatPanelCallback getChatPanelCallback() {
        return new ResetCallback(this);
    }

    public void setVoiceUserCallback(VoiceUserCallback callback) {
        this.voiceUserCallback = callback;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getAnnounceText() {
        return currentText;
    }

    public List<MoreVoiceUserInfo> getMicUsers() {
        return micUsers;
    }

    /**
     * Takes the users now on the mics (null keeps the list) and the announcement; showAll and
     * animate are for the seat views.
     */
    public void refresh(List<MoreVoiceUserInfo> users, boolean showAll, boolean animate) {
        if (users != null) {
            micUsers.clear();
            micUsers.addAll(users);
        }
        if (voiceUserCallback != null) {
            voiceUserCallback.onResult(micUsers);
        }
    }

    public void reset() {
        currentText = "";
        micUsers.clear();
    }

    public void release() {
        reset();
        voiceUserCallback = null;
    }
}
