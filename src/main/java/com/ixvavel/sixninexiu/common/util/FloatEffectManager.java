package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.ChatMessage;

// Stand-in for the room's floating effect renderer (gift, lucky-gift, win and achievement
// animations drawn over the room): it accepts each effect and keeps the last one; nothing is drawn.
public class FloatEffectManager {
    private ChatMessage lastEffect;

    public void showGiftEffect(ChatMessage message, int width, int height) {
        lastEffect = message;
    }

    public void showLuckyGift(ChatMessage message) {
        lastEffect = message;
    }

    public void showWinEffect(ChatMessage message) {
        lastEffect = message;
    }

    public void showAchievement(ChatMessage message) {
        lastEffect = message;
    }

    public ChatMessage getLastEffect() {
        return lastEffect;
    }
}
