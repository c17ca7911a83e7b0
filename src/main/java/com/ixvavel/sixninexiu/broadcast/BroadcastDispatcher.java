package com.ixvavel.sixninexiu.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Registers the app's listeners for in-app broadcasts. A receiver made by createReceiver hands
 * each broadcast to its listener as (action, int, Bundle), read from the extras BroadcastManager
 * puts on the intent.
 */
public class BroadcastDispatcher {
    /** Gets the broadcasts whose actions the listener's filter names. */
    public interface BroadcastListener {
        void onReceive(String action, int code, Bundle bundle);
    }

    private final LocalBroadcastManager manager;

    BroadcastDispatcher(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public BroadcastReceiver createReceiver(BroadcastListener listener) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onReceive(intent.getAction(), intent.getIntExtra(BroadcastManager.EXTRA_CODE, 0),
                        intent.getBundleExtra(BroadcastManager.EXTRA_BUNDLE));
            }
        };
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver != null) {
            manager.registerReceiver(receiver, filter);
        }
    }

    public void unregister(BroadcastReceiver receiver) {
        if (receiver != null) {
            manager.unregisterReceiver(receiver);
        }
    }
}
