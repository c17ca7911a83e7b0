/*
 * Forwards an UploadManager request result to the manager's handler: on errno 200 it sends message
 * what 3 carrying the text, otherwise what 4 with no payload.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Message;

import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

class LiveMessageCallback implements ApiCallbacks.ResultListener {
    final UploadManager uploadManager;

    LiveMessageCallback(UploadManager uploadManager) {
        this.uploadManager = uploadManager;
    }

    @Override
    public void getData(int errno, String message) {
        // The static requesting flag is cleared on both outcomes, before the handler is messaged.
        UploadManager.requesting = false;
        Message msg;
        if (errno == 200) {
            msg = new Message();
            msg.what = 3;
            msg.obj = message;
            this.uploadManager.handler.sendMessage(msg);
            return;
        }
        msg = new Message();
        msg.what = 4;
        this.uploadManager.handler.sendMessage(msg);
    }
}
