/*
 * Handles the server reply to a chat or greeting request made from a personal info page. It
 * returns early unless the fragment still has its profile data and a live activity. It then
 * branches on the result code: 200 opens a one-to-one conversation, 600 builds a dialog titled
 * with the server message, and 601 opens the say-hello screen for the profile's user. Any other
 * code shows the message as a toast if it has text.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.activity.SayHelloHalfActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.constants.ChatConstants;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

class ChatOrSayHelloCallback implements ApiCallbacks.ResultListener {
    final PersonalInfoFragment fragment;

    ChatOrSayHelloCallback(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(int code, String msg) {
        if (this.fragment.personalInfo != null && this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            // Cleared before branching, so every reply, whatever its code, lets the fragment start
            // another greeting request.
            this.fragment.greetInProgress = false;
            if (code == 200) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(this.fragment.personalInfo.getUid());
                String remarkName = this.fragment.personalInfo.getRemark_name();
                // The chat title prefers the user's remark name; an empty or null remark falls
                // back to the nickname.
                String chatName = remarkName;
                if (TextUtils.isEmpty(remarkName)) {
                    chatName = this.fragment.personalInfo.getNickname();
                }

                chatInfo.setChatName(chatName);
                Intent intent = new Intent(this.fragment.getActivity(), ConversationActivity.class);
                intent.putExtra(ChatConstants.chatInfoKey(), chatInfo);
                intent.putExtra(ChatConstants.chatTypeKey(), 1);
                this.fragment.getActivity().startActivity(intent);
            } else if (code == 600) {
                CurrencyDialog.create(this.fragment.getActivity()).setTitleText(msg).setOnClickCallback(new ChatDialogClickListener2(this));
            } else if (code == 601) {
                // Copies only the uid, nickname, head image and head frame from the profile into
                // the anchor record that the say-hello screen receives.
                AnchorInfo anchorInfo = new AnchorInfo();
                anchorInfo.setUid(this.fragment.personalInfo.getUid());
                anchorInfo.setNickname(this.fragment.personalInfo.getNickname());
                anchorInfo.setHeadimage(this.fragment.personalInfo.getHeadimage());
                anchorInfo.setHeadframe(this.fragment.personalInfo.getHeadframe());
                SayHelloHalfActivity.Companion.start(this.fragment.getContext(), anchorInfo);
            } else if (!TextUtils.isEmpty(msg)) {
                ToastUtil2.show(msg);
            }
        }

    }

}
