// Stand-in for the customised chat UI kit (modules.conversation.base, not served here): one row of the
// conversation list: peer, title, last message, unread count, pinned.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ConversationInfo {
    private final String id;
    private final String title;
    private final boolean group;
    private final MessageInfo lastMessage;
    private final int unRead;
    private boolean top;

    public ConversationInfo(String id, String title, boolean group, MessageInfo lastMessage, int unRead, boolean top) {
        this.id = id;
        this.title = title;
        this.group = group;
        this.lastMessage = lastMessage;
        this.unRead = unRead;
        this.top = top;
    }

    /** The peer id. */
    public String getId() {
        return id;
    }

    /** The peer id, too. */
    public String getConversationId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    /** Null when the conversation has no message. */
    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public int getUnRead() {
        return unRead;
    }
}
