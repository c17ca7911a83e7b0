// Stand-in for the IM service SDK (com.tencent.imsdk, not served here): a local IM service held in
// memory. It keeps the login user, each user's conversations by type and peer, the offline push token
// and the new-message listeners. Nothing goes over the network: a run delivers a message from a peer
// (a chat user or a system peer such as "100000" ... "700000") with receiveMessage.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private static Handler main;
    private static long activity;

    private final Map<String, Map<String, TIMConversation>> stores = new HashMap<>();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private String loginUser = "";
    private TIMOfflinePushToken offlinePushToken;

    public static TIMManager getInstance() {
        return instance;
    }

    public void login(String identifier, String userSig, TIMCallBack cb) {
        loginUser = identifier == null ? "" : identifier;
        if (cb != null) post(cb::onSuccess);
    }

    public void logout(TIMCallBack cb) {
        loginUser = "";
        if (cb != null) post(cb::onSuccess);
    }

    /** The logged-in user's id, "" when logged out. */
    public String getLoginUser() {
        return loginUser;
    }

    private Map<String, TIMConversation> store() {
        Map<String, TIMConversation> s = stores.get(loginUser);
        if (s == null) {
            s = new LinkedHashMap<>();
            stores.put(loginUser, s);
        }
        return s;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        if (type == null) type = TIMConversationType.C2C;
        String key = type.value() + ":" + peer;
        TIMConversation c = store().get(key);
        if (c == null) {
            c = new TIMConversation(type, peer);
            store().put(key, c);
        }
        return c;
    }

    /** Conversations that have had a message and were not deleted, most recently active first. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation c : store().values()) {
            if (c.listed) list.add(c);
        }
        list.sort((a, b) -> Long.compare(b.activity, a.activity));
        return list;
    }

    /** Takes the conversation off the list; its messages stay until deleteLocalMessage. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        getConversation(type, peer).listed = false;
        return true;
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack cb) {
        if (token == null) {
            if (cb != null) post(() -> cb.onError(6017, "no push token for this phone brand"));
            return;
        }
        offlinePushToken = token;
        if (cb != null) post(cb::onSuccess);
    }

    public TIMOfflinePushToken getOfflinePushToken() {
        return offlinePushToken;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Delivers a message from peer (C2C) to the logged-in user, as the service would: it is stored
     * unread in the conversation and handed to the message listeners, on the main thread. For the
     * system peers build a TIMCustomElem with setDesc (JSON with msgType) and/or setData.
     */
    public static TIMMessage receiveMessage(String peer, String senderNickname, TIMElem... elems) {
        TIMMessage msg = new TIMMessage();
        for (TIMElem e : elems) msg.addElement(e);
        msg.sender = peer;
        msg.setSenderNickname(senderNickname);
        msg.self = false;
        msg.read = false;
        Runnable deliver = () -> {
            TIMFriendshipManager.getInstance().remember(peer, senderNickname);
            instance.getConversation(TIMConversationType.C2C, peer).add(msg);
            List<TIMMessage> batch = new ArrayList<>();
            batch.add(msg);
            for (TIMMessageListener l : instance.listeners) {
                if (l.onNewMessages(batch)) break;
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) deliver.run();
        else post(deliver);
        return msg;
    }

    static void post(Runnable r) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(r);
    }

    static long nextActivity() {
        return ++activity;
    }
}
