/*
 * Close-button handler. It calls markMessagesRead first and then leaves the chat through
 * RoomNavigator, so the read marking happens before the screen is exited.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class CloseChatListener implements View.OnClickListener {
    private final ChatDetailFragment chatFragment;

    CloseChatListener(ChatDetailFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onClick(View v) {
        chatFragment.markMessagesRead();
        RoomNavigator.exitChat(chatFragment.getActivity());
    }
}
