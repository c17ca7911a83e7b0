/*
 * Asks for confirmation before resending a message: a CurrencyDialog shows a resend prompt, and
 * only a callback value of 2 resends through the message layout.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.view.View;

import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

class ResendMessageListener implements MessageLayout.OnItemClickSendListener {

    private final ChatDetailFragment chatFragment;

    ResendMessageListener(ChatDetailFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onMessageClick(View view, int position, MessageInfo messageInfo) {

        CurrencyDialog createDialog = CurrencyDialog.create(chatFragment.getActivity());
        createDialog.show();
        createDialog.setTitleText("是否重新发送此条消息").setCurrencyText("重新发送").setOnClickCallback(v -> {
            // Any other callback value sends nothing. position - 1 matches the offset the
            // long-press menu uses.
            if (v == 2) {
                chatFragment.chatLayout.getMessageLayout().sendMessage(position - 1, messageInfo, view);
            }
        });

    }
}
