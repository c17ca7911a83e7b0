/*
 * Dialog callback that ignores the entered text and, on confirm, passes the fragment's
 * deleteAction to runAction; cancel does nothing at all.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class DeleteConversationCallback implements RoomNavigator.DialogCallback {
    final ChatSettingsFragment chat;

    DeleteConversationCallback(ChatSettingsFragment chat) {
        this.chat = chat;
    }

    @Override
    public void confirm(String text) {
        this.chat.runAction(this.chat.deleteAction);
    }

    @Override
    public void cancle() {
    }
}
