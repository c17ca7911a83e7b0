/*
 * Dialog callback that ignores the entered text and, on confirm, passes the fragment's clearAction
 * to runAction; cancel does nothing.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class ClearHistoryCallback implements RoomNavigator.DialogCallback {
    final ChatSettingsFragment chat;

    ClearHistoryCallback(ChatSettingsFragment chat) {
        this.chat = chat;
    }

    @Override
    public void confirm(String text) {
        this.chat.runAction(this.chat.clearAction);
    }

    @Override
    public void cancle() {
    }
}
