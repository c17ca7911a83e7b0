/*
 * Sorts a tapped push notification by its extras. A plain chat message opens that conversation
 * straight away. Any other push is packed into a JSON object and handed to the splash screen as an
 * offline message of type PushContants.UmOffMessage, and the app opens it from there.
 */
package com.ixvavel.sixninexiu.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.common.constants.ChatConstants;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.json.JSONObject;

/**
 * A tap on a push notification (PushNotificationManager.showNotification). A chat message
 * (a sender uid and no room) opens that chat; any other push (msgtype 100000 page / 100001
 * recommended anchor / 200000 friend requests / 400000 room / 500000 interactive notices) starts
 * the app with it as an offline message, which the main screen opens.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String uid = intent.getStringExtra("uid");
        String rid = intent.getStringExtra("rid");
        int msgtype = intent.getIntExtra("msgtype", 0);
        // All three conditions must hold, and msgtype counts as 0 when the extra is absent.
        // Example: uid "123" with no rid and no msgtype opens the chat; uid "123" with rid "9"
        // goes down the offline-message path.
        if (!TextUtils.isEmpty(uid) && TextUtils.isEmpty(rid) && msgtype == 0) {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(TIMConversationType.C2C);
            chatInfo.setId(uid);
            chatInfo.setChatName(intent.getStringExtra("msgtitle"));
            Intent chat = new Intent(context, ConversationActivity.class);
            chat.putExtra(ChatConstants.chatInfoKey(), chatInfo);
            chat.putExtra(ChatConstants.chatTypeKey(), 0);
            // The friend flag defaults to false when the notification does not carry it.
            chat.putExtra(ChatConstants.anchorKey(), intent.getBooleanExtra("isFriend", false));
            chat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chat);
            return;
        }
        try {
            JSONObject message = new JSONObject();
            // A recommended-anchor push is sent as landingPage 4 in place of its msgtype, so the
            // JSON never carries both keys.
            if (msgtype == 100001) {
                message.put("landingPage", 4);
            } else {
                message.put("msgtype", msgtype);
            }
            message.put("title", intent.getStringExtra("title"));
            message.put("url", intent.getStringExtra("url"));
            // JSONObject.put with a null value removes the key, so a missing title, url or rid is
            // simply left out of the JSON.
            message.put("rid", rid);
            message.put("roomType", intent.getIntExtra("roomType", 0));
            Intent start = new Intent().setClassName(context, "com.ixvavel.sixninexiu.activity.SplashActivity");
            start.putExtra("umOfflineMessage", message.toString());
            start.putExtra("offlineMessageType", PushContants.UmOffMessage);
            // CLEAR_TOP closes any screens above a splash screen that is already running in the
            // task, instead of stacking another one on top.
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(start);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
