package com.ixvavel.sixninexiu.common.util;

/** The user's switch for the room's chat-word animations; on unless the user closed them. */
public class EffectSwitch {
    private static boolean closed;

    public static boolean isClosed() {
        return closed;
    }

    public static void setClosed(boolean value) {
        closed = value;
    }
}
