package com.ixvavel.sixninexiu.common.util;

import org.json.JSONObject;

/** Balance too low for a multi-mic send (code 4202): the panel's recharge prompt, on the main thread. */
class ShowGiftErrorTask implements Runnable {
    final MicGiftSendCallback callback;
    final JSONObject json;

    ShowGiftErrorTask(MicGiftSendCallback callback, JSONObject json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        if (callback.manager.context != null) {
            callback.manager.showChargeDialog(callback.manager.context, json);
        }
    }
}
