/*
 * Reacts to local broadcasts for the chat screen, branching on the intent action. A talk-success
 * broadcast carries a TalkBean, which is wrapped with the current user's avatar into a custom JSON
 * message and sent through the fragment's chatLayout. A face-added broadcast caches the image data
 * under the chat name, shows a toast, and rebroadcasts a notify action. The two failure actions
 * toast the text carried in the bundle, and unmatched actions are ignored.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.tencent.qcloud.tim.uikit.bean.TalkBean;
import com.tencent.qcloud.tim.uikit.component.face.CustomFaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.BroadcastUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.json.JSONObject;

class ChatBroadcastReceiver extends BroadcastReceiver {
    private final ChatDetailFragment chatFragment;

    ChatBroadcastReceiver(ChatDetailFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        if (TextUtils.equals("receiver_talk_message_success", action)) {
            // Talk messages are sent only while the fragment is flagged as resumed, so a broadcast
            // that arrives at any other time is dropped rather than queued.
            if (!chatFragment.resumed) return;
            if (bundle == null) {
                return;
            }
            TalkBean data = (TalkBean) bundle.getSerializable("data");
            if (data == null) {
                return;
            }
            try {
                // The empty defaults keep the JSON well formed when no user is logged in.
                String avatarUrl = "";
                String nickName = "";
                if (AppGlobals.currentUser != null) {
                    avatarUrl = AppGlobals.currentUser.getAvatarUrl120();
                    nickName = AppGlobals.currentUser.getNickname();
                }
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("msgType", "jximCustomTopic");
                // A null or empty talk text or id is written as an empty string, so every key is
                // present in the JSON.
                jsonObj.put("message", TextUtils.isEmpty(data.getTalk()) ? "" : data.getTalk());
                jsonObj.put("msgId", TextUtils.isEmpty(data.getId()) ? "" : data.getId());
                jsonObj.put("avatarUrl", avatarUrl);
                MessageInfo info = MessageInfoUtil.buildCustomTalkMessage(jsonObj.toString(), data.getTalk(), nickName);
                chatFragment.chatLayout.sendMessage(info, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals("receiver_add_face_success", action)) {
            String chatName = "";
            String data = "";
            if (bundle != null) {
                chatName = bundle.getString("broadcast_string_key", "");
                data = bundle.getString("data", "");
            }
            // Both values are needed, one as the cache key and one as the payload; if either is
            // missing, the method returns before any toast or notify broadcast.
            if (TextUtils.isEmpty(chatName) || TextUtils.isEmpty(data)) {
                return;
            }
            CustomFaceManager.addImageCacheData(chatName, data);
            ToastUtil.toastShortMessage("已添加");
            BroadcastUtils.sendBroadcast(context, "receiver_add_face_success_notify");
        } else if (TextUtils.equals("receiver_talk_message_fail", action) || TextUtils.equals("receiver_add_face_fail", action)) {
            if (bundle == null) {
                return;
            }
            String message = bundle.getString("broadcast_string_key");
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.toastShortMessage(message);
            }
        }
    }
}
