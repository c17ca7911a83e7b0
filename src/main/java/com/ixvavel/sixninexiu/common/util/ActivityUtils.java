package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

/**
 * Room type questions and "is this activity still usable". Room types as the code uses them:
 * 1-4 video rooms, 5 and 6 phone rooms (6 full screen), 8 and 10 special rooms without banners,
 * 18 and 19 voice rooms with mic seats (19 without video).
 */
public class ActivityUtils {
    /** True from entering a live room until its activity finishes. */
    public static boolean isInRoom;
    /** 1 while the server reports maintenance: some room features are then refused. */
    public static int systemUpdateStatus;

    public static boolean isVoiceRoom(int roomType) { return roomType == 18 || roomType == 19; }
    public static boolean isMoreVoiceRoom(int roomType) { return isVoiceRoom(roomType); }
    /** Rooms whose mic seats join a link session. */
    public static boolean isLinkRoom(int roomType) { return isVoiceRoom(roomType); }
    /** Rooms whose mic views give way to the input bar. */
    public static boolean isHideMicRoom(int roomType) { return isVoiceRoom(roomType); }
    /** Anything but the plain video rooms 1-4. */
    public static boolean isSpecialRoomType(int roomType) { return roomType < 1 || roomType > 4; }
    /** Rooms that open with the anchor's greeting in the chat: all but the voice rooms. */
    public static boolean isAnchorConversationRoom(int roomType) { return !isVoiceRoom(roomType); }

    /** Label of the room's kind for the statistics. */
    public static String getRoomTypeLabel(int roomType, Object rid) {
        return isVoiceRoom(roomType) ? "语音" : roomType == 5 || roomType == 6 ? "手机" : "视频";
    }

    public static boolean isAlive(Activity activity) { return activity != null && !activity.isFinishing() && !activity.isDestroyed(); }
    public static boolean isActivityAlive(Activity activity) { return isAlive(activity); }
    public static boolean isActivityValid(Activity activity) { return isAlive(activity); }
}
