package com.ixvavel.sixninexiu.common;

import android.os.Handler;

import com.ixvavel.sixninexiu.bean.ChatMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The gift messages of a room waiting for one of the two gift slots, and the line through which
 * slot events reach the registered handler (3910 slot one is free, 3911 slot two is free, 3916 a
 * slot starts sliding in). Messages of one sender and one gift share a key, so a run of the same
 * gift shows in one slot as a rising count.
 */
public class LiveRoomMessenger {
    private static LiveRoomMessenger instance;

    private final List<ChatMessage> pending = new ArrayList<>();
    private Handler handler;

    public static synchronized LiveRoomMessenger getInstance() {
        if (instance == null) {
            instance = new LiveRoomMessenger();
        }
        return instance;
    }

    public void registerHandler(Handler handler) {
        this.handler = handler;
    }

    /** The key of a gift message: its sender and its gift. */
    public String prepare(ChatMessage message) {
        return message.getUid() + "_" + message.getGid();
    }

    public synchronized void add(ChatMessage message) {
        if (message != null) {
            pending.add(message);
        }
    }

    /** Takes the oldest waiting message whose key is not busyKey (shown in the other slot). */
    public synchronized ChatMessage next(String busyKey) {
        Iterator<ChatMessage> it = pending.iterator();
        while (it.hasNext()) {
            ChatMessage message = it.next();
            if (busyKey == null || !busyKey.equals(prepare(message))) {
                it.remove();
                return message;
            }
        }
        return null;
    }

    /** Takes the oldest waiting message with this key, if any. */
    public synchronized ChatMessage nextOf(String key) {
        Iterator<ChatMessage> it = pending.iterator();
        while (it.hasNext()) {
            ChatMessage message = it.next();
            if (prepare(message).equals(key)) {
                it.remove();
                return message;
            }
        }
        return null;
    }

    /** Drops the waiting messages with this key. */
    public synchronized void removeMessage(String key) {
        Iterator<ChatMessage> it = pending.iterator();
        while (it.hasNext()) {
            if (prepare(it.next()).equals(key)) {
                it.remove();
            }
        }
    }

    public synchronized void clear() {
        pending.clear();
    }

    public void sendMessage(int code, String text) {
        if (handler != null) {
            handler.obtainMessage(code, text).sendToTarget();
        }
    }
}
