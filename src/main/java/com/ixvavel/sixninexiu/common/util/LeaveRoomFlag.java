package com.ixvavel.sixninexiu.common.util;

/**
 * Whether the user is on the way out of a live room: set when leaving starts (leaveRoom), cleared
 * when the leave prompt closes, fails to load, or sends the user to another anchor.
 */
public class LeaveRoomFlag {
    private static boolean leaving;

    public static void setFlag(boolean flag) {
        leaving = flag;
    }

    public static boolean isFlag() {
        return leaving;
    }

    public static void leaveRoom(boolean isLeaveRoom) {
        setFlag(isLeaveRoom);
    }
}
