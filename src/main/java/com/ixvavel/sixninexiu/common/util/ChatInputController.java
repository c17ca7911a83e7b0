package com.ixvavel.sixninexiu.common.util;

/** The mute state of the room's chat input: muted users cannot send. */
public class ChatInputController {
    public boolean isMuted;
}
