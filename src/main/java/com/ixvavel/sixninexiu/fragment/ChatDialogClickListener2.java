/*
 * Responds to a dialog choice by opening a one-to-one conversation with the user whose profile the
 * owning fragment shows. Only click type 2 acts, and every other value is ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.common.constants.ChatConstants;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

class ChatDialogClickListener2 implements BaseDialog.ClickTypeListener {
    final ChatOrSayHelloCallback owner;

    ChatDialogClickListener2(ChatOrSayHelloCallback chatOrSayHelloCallback) {
        owner = chatOrSayHelloCallback;
    }

    @Override
    public void onClickType(int i) {
        if (i == 2) {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(TIMConversationType.C2C);
            chatInfo.setId(owner.fragment.personalInfo.getUid());
            // The chat title prefers the remark name the viewer set, and falls back to the
            // nickname when the remark is null or empty.
            String remark_name = owner.fragment.personalInfo.getRemark_name();
            if (TextUtils.isEmpty(remark_name)) {
                remark_name = owner.fragment.personalInfo.getNickname();
            }
            chatInfo.setChatName(remark_name);
            // The fragment is reached through the owning callback, so its activity is used both to
            // build and to start the intent.
            Intent intent = new Intent(owner.fragment.getActivity(), ConversationActivity.class);
            intent.putExtra(ChatConstants.chatInfoKey(), chatInfo);
            // Along with the ChatInfo, the conversation screen is given a chat type of 1.
            intent.putExtra(ChatConstants.chatTypeKey(), 1);
            owner.fragment.getActivity().startActivity(intent);
        }
    }
}
