// Stand-in for the customised chat UI kit (com.tencent.qcloud.tim.uikit.bean, not served here): the
// summary of a system or anchor conversation card.
package com.tencent.qcloud.tim.uikit.bean;

import java.io.Serializable;

public class SysAndAnchorBean implements Serializable {
    private String title;
    private String content;
    private int messagType;
    private int unReadCount;
    /** Seconds. */
    private long lastMessageTime;
    private String conversationId;
    private String messageIcon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessagType(int messagType) {
        this.messagType = messagType;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setMessageIcon(String messageIcon) {
        this.messageIcon = messageIcon;
    }
}
