package com.ixvavel.sixninexiu.common.chat;

import android.app.Activity;

import com.ixvavel.sixninexiu.common.IM.custom.CustomMessageDraw;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

/**
 * The app's part of a chat view: its own custom messages (cards, shares, faces, friend requests)
 * are drawn by CustomMessageDraw.
 */
public class ChatLayoutHelper {

    public void setup(Activity activity, ChatLayout chatLayout) {
        chatLayout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw(activity));
    }
}
