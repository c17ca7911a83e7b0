package com.ixvavel.sixninexiu.push;

import android.content.Context;

import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.vivo.push.IPushActionListener;

/**
 * Result of turning vivo push on (VivoPushManager.turnOnPush): state 0 is on; any other state
 * (e.g. not supported) leaves the app without vivo push, which is only logged.
 */
class TurnOnPushCallback implements IPushActionListener {

    final VivoPushManager manager;
    final Context context;

    TurnOnPushCallback(VivoPushManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onStateChanged(int state) {
        LogUtil.info(VivoPushManager.TAG, "vivo turnOnPush state: " + state);
    }
}
