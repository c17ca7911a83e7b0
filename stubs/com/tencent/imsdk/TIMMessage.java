// Stand-in for the IM service SDK (com.tencent.imsdk, not served here): one message of the local IM
// service in TIMManager: its elements, time (seconds), sender, read state and a custom int kept with it.
package com.tencent.imsdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TIMMessage implements Serializable {
    private static long seq;

    private final List<TIMElem> elems = new ArrayList<>();
    private final String msgId = "m" + (++seq);
    private long timestamp = System.currentTimeMillis() / 1000;
    private int customInt;
    String sender = "";
    String senderNickname = "";
    boolean self = true;
    boolean read = true;
    TIMConversationType convType;
    String peer;
    transient TIMConversation conversation;

    public TIMMessage() {
    }

    public int addElement(TIMElem elem) {
        elems.add(elem);
        return 0;
    }

    /** The element at i, or null past the end. */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    public void setTimestamp(long seconds) {
        timestamp = seconds;
    }

    public long timestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public void setSenderNickname(String nickname) {
        senderNickname = nickname == null ? "" : nickname;
    }

    public int getCustomInt() {
        return customInt;
    }

    public void setCustomInt(int value) {
        customInt = value;
    }

    public String getMsgId() {
        return msgId;
    }

    /** The conversation holding this message, or null while it is in none. */
    public TIMConversation getConversation() {
        if (conversation == null && peer != null) {
            conversation = TIMManager.getInstance().getConversation(convType, peer);
        }
        return conversation;
    }

    /** Deletes this message from its conversation. */
    public boolean remove() {
        TIMConversation c = getConversation();
        return c != null && c.remove(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TIMMessage && ((TIMMessage) o).msgId.equals(msgId);
    }

    @Override
    public int hashCode() {
        return msgId.hashCode();
    }

    @Override
    public String toString() {
        return "TIMMessage{" + msgId + ", peer=" + peer + ", self=" + self + ", elems=" + elems.size() + "}";
    }
}
