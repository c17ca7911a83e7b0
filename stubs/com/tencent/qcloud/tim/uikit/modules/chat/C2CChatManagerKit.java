// Stand-in for the customised chat UI kit (com.tencent.qcloud.tim.uikit.modules.chat, not served here):
// the current one-to-one chat: its messages as shown, sending to its peer, and incoming messages from
// it. Each sent message carries a last custom element with the flags set here (isAnchor, isSelfAnchor,
// isFriend, isStrangerChat, nickName, selfNickName), which the app reads back from conversations.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class C2CChatManagerKit implements TIMMessageListener {
    private static final String MODULE = "C2CChatManagerKit";
    private static C2CChatManagerKit instance;

    private final List<MessageInfo> messages = new ArrayList<>();
    private ChatInfo currentChatInfo;
    private Runnable onChange;
    private int isAnchor, isSelfAnchor, isFriend, isStrangerChat;
    private String nickName = "", selfNickName = "";

    private C2CChatManagerKit() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static C2CChatManagerKit getInstance() {
        if (instance == null) instance = new C2CChatManagerKit();
        return instance;
    }

    public void setCurrentChatInfo(ChatInfo info) {
        if (currentChatInfo == null || info == null || !String.valueOf(info.getId()).equals(currentChatInfo.getId())) {
            messages.clear();
        }
        currentChatInfo = info;
        if (info != null) ConversationManagerKit.getInstance().rememberTitle(info.getId(), info.getChatName());
        changed();
    }

    public ChatInfo getCurrentChatInfo() {
        return currentChatInfo;
    }

    public void setIs_anchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setIsSelfAnchor(int isSelfAnchor) {
        this.isSelfAnchor = isSelfAnchor;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public void setIsStrangerChat(int isStrangerChat) {
        this.isStrangerChat = isStrangerChat;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName == null ? "" : nickName;
    }

    public void setSelfNickName(String selfNickName) {
        this.selfNickName = selfNickName == null ? "" : selfNickName;
    }

    /** The current chat's messages as shown, oldest first. */
    public List<MessageInfo> getMessages() {
        return messages;
    }

    /** Set by the open chat view to redraw; null when none is open. */
    public void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    private void changed() {
        if (onChange != null) onChange.run();
    }

    private TIMConversation conversation() {
        return TIMManager.getInstance().getConversation(currentChatInfo.getType(), currentChatInfo.getId());
    }

    private boolean isCurrent(TIMConversation c) {
        return currentChatInfo != null && c != null && c.getPeer().equals(currentChatInfo.getId());
    }

    /** Loads the messages before last (all of them when last is null) in front of those shown. */
    public void loadChatMessages(MessageInfo last, IUIKitCallBack cb) {
        if (currentChatInfo == null) return;
        ChatInfo chat = currentChatInfo;
        conversation().getMessage(Integer.MAX_VALUE, last == null ? null : last.getTIMMessage(), new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                if (cb != null) cb.onError(MODULE, code, desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                if (chat != currentChatInfo) return;
                if (last == null) messages.clear();
                for (TIMMessage m : list) {
                    messages.add(0, MessageInfoUtil.TIMMessage2MessageInfo(m));
                }
                changed();
                if (cb != null) cb.onSuccess(messages);
            }
        });
    }

    /** Sends info to the current chat's peer; a retry sends a failed message again. */
    public void sendMessage(MessageInfo info, boolean retry, IUIKitCallBack cb) {
        if (info == null || currentChatInfo == null) {
            if (cb != null) cb.onError(MODULE, -1, "no message or no chat");
            return;
        }
        TIMMessage m = info.getTIMMessage();
        if (!retry) {
            m.addElement(flags());
            if (m.getSenderNickname().isEmpty()) m.setSenderNickname(selfNickName);
        }
        if (!messages.contains(info)) messages.add(info);
        info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        changed();
        conversation().sendMessage(m, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                info.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                changed();
                if (cb != null) cb.onError(MODULE, code, desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                changed();
                if (cb != null) cb.onSuccess(info);
            }
        });
    }

    private TIMCustomElem flags() {
        JSONObject o = new JSONObject();
        try {
            o.put("isAnchor", isAnchor).put("isSelfAnchor", isSelfAnchor).put("isFriend", isFriend)
                    .put("isStrangerChat", isStrangerChat).put("nickName", nickName).put("selfNickName", selfNickName);
        } catch (JSONException ignored) {
        }
        TIMCustomElem e = new TIMCustomElem();
        e.setData(o.toString().getBytes());
        return e;
    }

    /** Shows a message just stored in conversation, when that is the current chat. */
    public void addMessage(TIMConversation conversation, TIMMessage message) {
        if (!isCurrent(conversation)) return;
        MessageInfo info = MessageInfoUtil.TIMMessage2MessageInfo(message);
        if (!messages.contains(info)) messages.add(info);
        changed();
    }

    public void removeMessage(MessageInfo info) {
        if (messages.remove(info)) changed();
    }

    /** The chat view closed. */
    public void exitChat() {
        currentChatInfo = null;
        onChange = null;
        messages.clear();
    }

    /** Incoming messages of the open chat are shown and marked read. */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage m : list) {
            if (onChange == null || !isCurrent(m.getConversation())) continue;
            messages.add(MessageInfoUtil.TIMMessage2MessageInfo(m));
            m.getConversation().setReadMessage(m, null);
            changed();
        }
        return false;
    }
}
