package com.ixvavel.sixninexiu.common.constants;

/**
 * Keys of the extras / arguments that open a chat (ChatDetailFragment reads them).
 */
public class ChatConstants {

    /** The ChatInfo (Serializable). */
    public static String chatInfoKey() {
        return "chatInfo";
    }

    /** The chat type (int): 0 a chat screen of its own, 1 the panel in a live room. */
    public static String chatTypeKey() {
        return "type";
    }

    /** Whether the peer is an anchor friend (boolean). */
    public static String anchorKey() {
        return "isAnchor";
    }

    /** The stranger-chat flag (int). */
    public static String strangerChatKey() {
        return "strangerChat";
    }

    /** Whether the chat is a group chat (boolean). */
    public static String isGroupKey() {
        return "isGroup";
    }
}
