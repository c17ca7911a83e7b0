/*
 * Dialog callback that ignores the entered text and, on confirm, passes the fragment's blockAction
 * to runAction; cancel does nothing.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class BlockUserCallback implements RoomNavigator.DialogCallback {
    final ChatSettingsFragment chat;

    BlockUserCallback(ChatSettingsFragment chat) {
        this.chat = chat;
    }

    @Override
    public void confirm(String text) {
        this.chat.runAction(this.chat.blockAction);
    }

    @Override
    public void cancle() {
    }
}
