// Stand-in for the customised chat UI kit's helpers (com.tencent.qcloud.tim.uikit.utils, not served
// here): sends an in-app (LocalBroadcastManager) broadcast, the text in extra "broadcast_string_key".
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BroadcastUtils {
    public static void sendBroadcast(Context context, String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }

    public static void sendBroadcast(Context context, String action, String msg) {
        Intent intent = new Intent(action);
        intent.putExtra("broadcast_string_key", msg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
