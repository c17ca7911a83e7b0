package com.ixvavel.sixninexiu.common.util;

/** Enums of the PK / video layout. */
public class PKEnumUtils {
    /** How the anchor's phone video fills the room: full screen or in the screen's upper part. */
    public enum PhoneVideoType {
        FULLSCREEN, SCREEN
    }
}
