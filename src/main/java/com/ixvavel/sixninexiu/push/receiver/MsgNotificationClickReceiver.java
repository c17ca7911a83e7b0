/*
 * Builds a one-to-one chat from the tapped notification's extras and opens the conversation screen
 * with it.
 */
package com.ixvavel.sixninexiu.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.common.constants.ChatConstants;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * A tap on a new-chat-message notification (PushNotificationManager.showImMessageNotification):
 * opens the chat with the sender (extras uid, nickname).
 */
public class MsgNotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String uid = intent.getStringExtra("uid");
        // Without a sender uid there is no chat to open, so the tap does nothing.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(uid);
        chatInfo.setChatName(intent.getStringExtra("nickname"));
        Intent chat = new Intent(context, ConversationActivity.class);
        chat.putExtra(ChatConstants.chatInfoKey(), chatInfo);
        chat.putExtra(ChatConstants.chatTypeKey(), 0);
        // A receiver's context is not an Activity, so starting a screen from it needs a new task.
        chat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chat);
    }
}
