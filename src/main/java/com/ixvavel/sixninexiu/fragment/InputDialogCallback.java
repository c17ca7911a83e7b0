package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.ChatSocketManager;
import com.ixvavel.sixninexiu.common.util.MBInputDialogHelper;

/** A line typed in the room's chat input: sent to the room's chat unless the viewer may not speak. */
class InputDialogCallback implements MBInputDialogHelper.InputCallback {
    final LiveRoomFragment owner;

    InputDialogCallback(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSend(String text, int type) {
        if (owner.speakManager != null && !owner.speakManager.canSpeak()) {
            return;
        }
        ChatSocketManager.getInstance().sendChat(text, type,
                owner.speakManager == null ? null : owner.speakManager.getTargetUser());
    }
}
