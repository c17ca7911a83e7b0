package com.ixvavel.sixninexiu.fragment.tencentim;

import android.view.View;

import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * Tap on a conversation: inside a live room the room's chat panel opens it, elsewhere the chat
 * screen does.
 */
class ItemClickListener implements ConversationListLayout.OnItemClickListener {
    final MessageListFragment fragment;

    ItemClickListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, ConversationInfo info) {
        if (PushContants.ISINLIVEROOM) {
            fragment.broadcastHideLiveChat(info);
        } else {
            fragment.startConversationActivity(info);
        }
    }
}
