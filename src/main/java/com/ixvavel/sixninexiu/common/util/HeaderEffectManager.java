package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.ChatMessage;

// Stand-in for the room's header effect renderer (the animation over the anchor's header that a
// chat message asks for): it accepts each effect and keeps the last one; nothing is drawn.
public class HeaderEffectManager {
    private ChatMessage lastEffect;

    public void show(ChatMessage message) {
        lastEffect = message;
    }

    public ChatMessage getLastEffect() {
        return lastEffect;
    }
}
