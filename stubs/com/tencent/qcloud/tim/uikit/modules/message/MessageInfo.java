// Stand-in for the customised chat UI kit (com.tencent.qcloud.tim.uikit.modules.message, not served
// here): a message as the kit shows it: the IM message, its display text and its send status.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;

import java.io.Serializable;

public class MessageInfo implements Serializable {
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;

    private final TIMMessage timMessage;
    private final String extra;
    private int status = MSG_STATUS_SEND_SUCCESS;

    MessageInfo(TIMMessage timMessage, String extra) {
        this.timMessage = timMessage;
        this.extra = extra;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    /** The first element: what the message is (text, image, sound or custom). */
    public TIMElem getElement() {
        return timMessage.getElement(0);
    }

    /** The display text. */
    public Object getExtra() {
        return extra;
    }

    public String getImageUrl() {
        TIMElem e = getElement();
        return e != null && e.getType() == TIMElemType.Image ? ((TIMImageElem) e).getPath() : "";
    }

    /** Seconds. */
    public long getMsgTime() {
        return timMessage.timestamp();
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public String getFromUser() {
        return timMessage.getSender();
    }

    public int getCustomInt() {
        return timMessage.getCustomInt();
    }

    public void setCustomInt(int value) {
        timMessage.setCustomInt(value);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Deletes the message from its conversation and from the open chat. */
    public boolean remove() {
        C2CChatManagerKit.getInstance().removeMessage(this);
        return timMessage.remove();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MessageInfo && ((MessageInfo) o).timMessage.equals(timMessage);
    }

    @Override
    public int hashCode() {
        return timMessage.hashCode();
    }

    @Override
    public String toString() {
        return "MessageInfo{" + timMessage.getMsgId() + ", " + extra + "}";
    }
}
