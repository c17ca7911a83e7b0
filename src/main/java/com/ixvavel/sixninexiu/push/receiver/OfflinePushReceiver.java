package com.ixvavel.sixninexiu.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixvavel.sixninexiu.push.VivoPushManager;

/**
 * Offline push messages handed to the app by a vendor push service (the callback given to its
 * registration in VivoPushManager.parseNotificationIntent): a message arrives as the local broadcast
 * ACTION with the message JSON in EXTRA_MESSAGE and is opened like a clicked vivo message
 * (VivoPushManager.handleOfflineMessage). register() listens once per receiver.
 */
public class OfflinePushReceiver extends BroadcastReceiver {
    public static final String ACTION = "action_offline_push_message";
    public static final String EXTRA_MESSAGE = "message";

    private boolean registered;

    public void register(Context context) {
        if (registered) {
            return;
        }
        registered = true;
        LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(this, new IntentFilter(ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            VivoPushManager.getInstance().handleOfflineMessage(context.getApplicationContext(), message);
        }
    }
}
