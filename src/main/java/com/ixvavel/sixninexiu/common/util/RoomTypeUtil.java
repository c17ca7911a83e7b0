package com.ixvavel.sixninexiu.common.util;

/** Room type question under this name (ActivityUtils holds the room types). */
public class RoomTypeUtil {
    public static boolean isMultiVoiceRoom(int roomType) { return ActivityUtils.isMoreVoiceRoom(roomType); }
}
