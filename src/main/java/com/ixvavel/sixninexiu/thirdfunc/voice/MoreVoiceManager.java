package com.ixvavel.sixninexiu.thirdfunc.voice;

import com.ixvavel.sixninexiu.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The viewer's side of a multi-mic voice room (room type 19): the room bound, the mic this user
 * sits on, the play state, and the listeners told of it. No voice engine is joined here, so the
 * user is never connected: the mic index, the state and the linked room stay -1.
 */
public class MoreVoiceManager {
    private static final String TAG = "MoreVoiceManager";
    private static final MoreVoiceManager INSTANCE = new MoreVoiceManager();

    /** Told when the room's play state changes and of each speaker's volume. */
    public interface PlayerListener {
        void onPlayStateChanged(int state);

        void onProgressUpdate(String uid, float decibel, int duration);
    }

    /** True while this user is connected to the room's voice channel. */
    public boolean connected;
    /** The host's mic state; non-zero while the host is not on the mic. */
    public int hostMicState;

    private final List<PlayerListener> listeners = new ArrayList<>();
    private String roomId;
    private int micIndex = -1;
    private int state = -1;
    private int linkRoomId = -1;
    private int playState;

    public static MoreVoiceManager getInstance() {
        return INSTANCE;
    }

    public void addListener(PlayerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    public void bindRoom(String roomId) {
        this.roomId = roomId;
        LogUtil.d(TAG, "bindRoom " + roomId);
    }

    public void refreshRoom(String roomId) {
        bindRoom(roomId);
    }

    public void refresh() {
        setPlayState(playState);
    }

    public int getIndex() {
        return micIndex;
    }

    public void setMicIndex(int index) {
        this.micIndex = index;
    }

    public int getState() {
        return state;
    }

    /** 1 while this user's voice link is up, else 0. */
    public int getConnectStatus() {
        return connected ? 1 : 0;
    }

    public int getLinkRoomId() {
        return linkRoomId;
    }

    /** 100 while the room plays, 0 when it stops; every listener is told. */
    public void setPlayState(int playState) {
        this.playState = playState;
        for (PlayerListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStateChanged(playState);
        }
    }

    public void setMicMute(int micNum, boolean mute, int actType) {
        LogUtil.d(TAG, "setMicMute " + micNum + " " + mute + " " + actType);
    }

    public void downMic(int actType) {
        micIndex = -1;
        connected = false;
    }

    public void uploadLog() {
        LogUtil.d(TAG, "uploadLog room=" + roomId + " mic=" + micIndex + " state=" + state);
    }

    public void reset() {
        micIndex = -1;
        state = -1;
        linkRoomId = -1;
        connected = false;
        hostMicState = 0;
    }

    /** Leaves the room: off the mic, no room bound, no listeners. */
    public void leaveRoom() {
        reset();
        roomId = null;
        playState = 0;
        listeners.clear();
    }
}
