/*
 * Handles the server's summary of a chat partner's latest dynamic and profile. With code 200 and
 * data present, a positive type is turned into a local custom TIM message whose msgType depends on
 * that type; the message is saved into the conversation and added to the chat manager. Separately,
 * any person data is serialized to JSON and set as the personal-info message. A failure logs and
 * toasts the server message.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.ChatDynamicBean;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.Logger;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

class ChatDynamicCallback extends ResponseCallback<ChatDynamicBean> {
    private final ChatDetailFragment chatFragment;
    private final TIMConversation conversation;

    ChatDynamicCallback(ChatDetailFragment chatFragment, TIMConversation conversation) {
        this.chatFragment = chatFragment;
        this.conversation = conversation;
    }

    @Override
    public void onSuccess(int statusCode, String result, String url, ChatDynamicBean data) {
        if (data != null && data.getCode() == 200 && data.getData() != null) {
            // Type 1 or 2 becomes a personal-info card and type 3 or more a dynamic card; 0 or a
            // negative type inserts no message.
            if (data.getData().getType() > 0) {
                TIMMessage message = new TIMMessage();
                // TIM timestamps are in seconds, so the millisecond clock is divided by 1000.
                message.setTimestamp(System.currentTimeMillis() / 1000);
                TIMCustomElem elem = new TIMCustomElem();
                if (data.getData().getType() < 3) {
                    data.getData().setMsgType("loc_personalinfo");
                } else {
                    data.getData().setMsgType("loc_dynamic");
                }
                elem.setData(new Gson().toJson(data.getData()).getBytes());
                message.addElement(elem);
                // The message is built here from the reply, not received over IM, and is saved
                // under the chat partner's id.
                conversation.saveMessage(message, chatFragment.chatInfo.getId(), true);
                chatFragment.chatLayout.getChatManager().addMessage(conversation, message);
            }

            if (data.getData().getPersonData() != null) {
                if (data.getData().getPersonData().getType() < 3) {
                    data.getData().getPersonData().setMsgType("loc_personalinfo");
                }
                chatFragment.chatLayout.setPersonalInfoMessage(new Gson().toJson(data.getData().getPersonData()));
            }

        }
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        Logger.log("请求失败", new Object[0]);
        ToastUtil.toastShortMessage(msg);
    }
}
