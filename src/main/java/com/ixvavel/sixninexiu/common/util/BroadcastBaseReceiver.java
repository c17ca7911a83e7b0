/*
 * Base for objects that receive broadcasts through the BroadcastManager dispatcher. Subclasses opt
 * in by overriding shouldRegister, add actions in configureFilter and handle them in onReceive.
 * Registration happens once, inside this constructor.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.ixvavel.sixninexiu.broadcast.BroadcastDispatcher;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;

public abstract class BroadcastBaseReceiver implements BroadcastDispatcher.BroadcastListener {
    public BroadcastReceiver receiver;

    public BroadcastBaseReceiver() {
        BroadcastManager.checkInit();
        // 仅当子类 shouldRegister() 返回 true 时才注册广播接收器
        if (shouldRegister()) {
            // shouldRegister and configureFilter run during this superclass constructor, before
            // subclass field initializers, so they must not depend on subclass fields. With the
            // default false, receiver stays null.
            receiver = getBroadcastRegistry().createReceiver(this);
            IntentFilter mFilter=new IntentFilter();
            configureFilter(mFilter);
            getBroadcastRegistry().register(receiver,mFilter);
        }
    }

    private BroadcastDispatcher getBroadcastRegistry() {
        return BroadcastManager.getInstance().getDispatcher();
    }



    @Override
    public void onReceive(String action, int type, Bundle bundle) {

    }

    public abstract void onRegistered();

    public void configureFilter(IntentFilter mFilter) {

    }

    public boolean shouldRegister() {
        return false;
    }


}
