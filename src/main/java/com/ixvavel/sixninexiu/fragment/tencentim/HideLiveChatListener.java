/*
 * Hide-button handler. It closes the soft keyboard, marks messages read, then sends the
 * action_hide_mblive_chat action with chat_type 2 through BroadcastManager for its listener to act
 * on.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.ClickUtil;

class HideLiveChatListener implements View.OnClickListener {
    private final ChatDetailFragment chatFragment;

    HideLiveChatListener(ChatDetailFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onClick(View v) {
        ClickUtil.hideSoftInput(chatFragment.getActivity());
        chatFragment.markMessagesRead();
        Bundle bundle = new Bundle();
        bundle.putInt("chat_type",2);
        BroadcastManager.getInstance().sendAction("action_hide_mblive_chat", bundle);
    }
}
