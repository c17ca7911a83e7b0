package com.ixvavel.sixninexiu.common.util;

import android.view.ViewStub;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.common.util.svga.SvgGiftManager;

// The room's floating effects. A gift's animation (and a lucky gift's, whose multiplier travels as
// its gid) goes to SvgGiftManager, which plays them one at a time in the room's gift-effect stub.
// Win and achievement effects are a stand-in for a renderer no file holds: the last one is kept,
// nothing is drawn.
public class FloatEffectManager {
    private final SvgGiftManager giftAnimations = SvgGiftManager.Companion.requireInstance();
    private final ViewStub giftEffectStub;
    private ChatMessage lastEffect;

    public FloatEffectManager(ViewStub giftEffectStub) {
        this.giftEffectStub = giftEffectStub;
        giftAnimations.initView(giftEffectStub);
    }

    public void showGiftEffect(ChatMessage message, int width, int height) {
        giftAnimations.enqueueMessage(message);
    }

    public void showLuckyGift(ChatMessage message) {
        giftAnimations.enqueueMessage(message);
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

    /** The room is left: the gift animations stop and their queue is dropped, unless a room opened since plays them in its own stub. */
    public void release() {
        if (giftAnimations.getStubView() == giftEffectStub) {
            giftAnimations.release();
        }
    }
}
