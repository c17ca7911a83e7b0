// Stand-in for the IM service SDK (com.tencent.imsdk, not served here): one conversation of the local
// IM service in TIMManager, holding its messages in memory (oldest first). Results come back on the
// main thread, as the SDK's do.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> msgs = new ArrayList<>();
    boolean listed;
    long activity;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** Up to count messages older than last (all when last is null), newest first. */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        List<TIMMessage> page = new ArrayList<>();
        int end = last == null ? msgs.size() : msgs.indexOf(last);
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(msgs.get(i));
        }
        TIMManager.post(() -> cb.onSuccess(page));
    }

    /** Every message is local here, so this is getMessage. */
    public void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        getMessage(count, last, cb);
    }

    /** Marks msg and all before it read; a null msg marks the whole conversation read. */
    public void setReadMessage(TIMMessage msg, TIMCallBack cb) {
        int end = msg == null ? msgs.size() - 1 : msgs.indexOf(msg);
        for (int i = 0; i <= end; i++) {
            msgs.get(i).read = true;
        }
        if (msg != null) {
            msg.read = true;
        }
        if (cb != null) {
            TIMManager.post(cb::onSuccess);
        }
    }

    public void deleteLocalMessage(TIMCallBack cb) {
        msgs.clear();
        if (cb != null) {
            TIMManager.post(cb::onSuccess);
        }
    }

    /** Stores a message without sending it, as sent by sender. */
    public TIMMessage saveMessage(TIMMessage msg, String sender, boolean isReaded) {
        msg.sender = sender == null ? "" : sender;
        msg.self = msg.sender.equals(TIMManager.getInstance().getLoginUser());
        msg.read = isReaded;
        add(msg);
        return msg;
    }

    /** Sends msg to the peer; fails with 6014 while no user is logged in (the message is kept as failed). */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        String user = TIMManager.getInstance().getLoginUser();
        msg.sender = user;
        msg.self = true;
        msg.read = true;
        msg.setTimestamp(System.currentTimeMillis() / 1000);
        add(msg);
        if (user.isEmpty()) {
            TIMManager.post(() -> cb.onError(6014, "not logged in"));
        } else {
            TIMManager.post(() -> cb.onSuccess(msg));
        }
    }

    public TIMMessage getLastMsg() {
        return msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
    }

    public long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage m : msgs) {
            if (!m.read && !m.self) n++;
        }
        return n;
    }

    void add(TIMMessage msg) {
        msg.convType = type;
        msg.peer = peer;
        msg.conversation = this;
        if (!msgs.contains(msg)) {
            msgs.add(msg);
        }
        listed = true;
        activity = TIMManager.nextActivity();
    }

    boolean remove(TIMMessage msg) {
        return msgs.remove(msg);
    }
}
