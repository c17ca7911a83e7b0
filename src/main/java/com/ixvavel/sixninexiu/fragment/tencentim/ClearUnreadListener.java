/*
 * Acts on the answer of the ignore-all dialog. It marks each IM conversation read, then has
 * ChatHelper load the conversations again, then sends four broadcasts one after another through
 * BroadcastManager so the message pages and the badge refresh.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.tencentim.ChatHelper;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;

import java.util.List;

/**
 * "Ignore all" confirmed (2): every conversation is marked read, the unread count is taken again
 * and the message pages drop their unread marks.
 */
class ClearUnreadListener implements BaseDialog.ClickTypeListener {
    final MessageCenterFragment fragment;

    ClearUnreadListener(MessageCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickType(int type) {
        // Any other answer, such as cancel, leaves every conversation as it was and sends no
        // broadcast.
        if (type != 2) {
            return;
        }
        List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
        // When the SDK gives no list, nothing is marked, but the reload and the broadcasts still
        // run.
        if (conversations != null) {
            for (TIMConversation conversation : conversations) {
                conversation.setReadMessage(null, null);
            }
        }
        ChatHelper.getInstance().loadConversations();
        BroadcastManager manager = BroadcastManager.getInstance();
        // Each action names the page whose unread marks should clear; the last one asks for the
        // badge count to be refreshed.
        manager.sendBroadcast("action_upload_allread");
        manager.sendBroadcast("action_upload_systemread");
        manager.sendBroadcast("action_upload_interactiveread");
        manager.sendBroadcast("action_refersh_badge");
    }
}
