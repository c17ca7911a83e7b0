package com.ixvavel.sixninexiu.common.util;

/** Number of chat messages shown in the room now open; reset when a room opens. */
public class ChatMessageCounter {
    public static int messageCount = 0;
}
