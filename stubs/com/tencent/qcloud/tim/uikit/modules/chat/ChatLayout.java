// Stand-in for the customised chat UI kit (com.tencent.qcloud.tim.uikit.modules.chat, not served here):
// the chat view, built in code: title bar, the list of the chat's messages and the input bar. It shows
// the conversation named by setChatInfo and sends what the input holds, through C2CChatManagerKit.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class ChatLayout extends AbsChatLayout {
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;
    private SendMessageCallBack sendMessageCallBack;
    private long uid;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        messageLayout = new MessageLayout(context);
        inputLayout = new InputLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Connects the views to the chat: redraw on changes, send from the input bar. */
    public void initDefault() {
        getChatManager().setOnChange(messageLayout::refresh);
        inputLayout.setMessageHandler(info -> sendMessage(info, false));
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public C2CChatManagerKit getChatManager() {
        return C2CChatManagerKit.getInstance();
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** Opens the chat: title, current chat, its messages. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.setTitle(chatInfo.getChatName());
        getChatManager().setCurrentChatInfo(chatInfo);
        getChatManager().setOnChange(messageLayout::refresh);
        loadChatMessages(null);
    }

    /** Loads the messages before lastMessage (all when null); nothing before setChatInfo. */
    public void loadChatMessages(MessageInfo lastMessage) {
        if (chatInfo == null) return;
        getChatManager().loadChatMessages(lastMessage, null);
    }

    public void setSendMessageSucceed(SendMessageCallBack callBack) {
        sendMessageCallBack = callBack;
    }

    /** The peer's numeric user id. */
    public void setUid(long uid) {
        this.uid = uid;
    }

    /** Shows the peer's personal-info card (JSON, drawn by the custom-message hook) above the messages. */
    public void setPersonalInfoMessage(String json) {
        TIMMessage m = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        e.setData(json.getBytes());
        m.addElement(e);
        messageLayout.setHeader(MessageInfoUtil.TIMMessage2MessageInfo(m));
    }

    public void sendMessage(MessageInfo info, boolean retry) {
        getChatManager().sendMessage(info, retry, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (sendMessageCallBack != null) sendMessageCallBack.onSendSucceed();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (sendMessageCallBack != null) sendMessageCallBack.onSendFiled(errCode, errMsg);
            }
        });
    }

    public void exitChat() {
        AudioPlayer.getInstance().stopPlay();
        getChatManager().exitChat();
        chatInfo = null;
    }
}
