package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.bean.UserBase;

/**
 * Who the viewer's chat lines go to (the anchor or the user on the mic) and whether the viewer is
 * banned from speaking in this room; its callback hears of a refused line.
 */
public class SpeakManager {
    /** Told when a chat line is refused: 1 banned, 2 looks like an ad, 3 blacklisted by you, 4 blacklisted you. */
    public interface Callback {
        void onRefused(int code);
    }

    private final Activity activity;
    private final ChatSocketManager socketManager;
    private final BaseAnchorView anchorView;
    private final boolean live;
    private Callback callback;
    private UserBase targetUser;
    /** The viewer may not speak in this room. */
    public boolean speechBanned;

    public SpeakManager(Activity activity, ChatSocketManager socketManager, BaseAnchorView anchorView, boolean live) {
        this.activity = activity;
        this.socketManager = socketManager;
        this.anchorView = anchorView;
        this.live = live;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setTargetUser(UserBase user) {
        this.targetUser = user;
    }

    public UserBase getTargetUser() {
        return targetUser;
    }

    /** Whether a line may be sent now; a banned viewer is told so (code 1). */
    public boolean canSpeak() {
        if (speechBanned && callback != null) {
            callback.onRefused(1);
        }
        return !speechBanned;
    }
}
