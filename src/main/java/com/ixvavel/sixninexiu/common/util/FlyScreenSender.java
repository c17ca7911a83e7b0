package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

/**
 * Sending a fly-screen line (a chat line that flies across the room): the line is paid for on the
 * server first, and the input panel is told when the server took it (FlyScreenSendHandler), then
 * sends it to the room as a fly-screen line.
 */
public final class FlyScreenSender {

    /** Not named in the first commit's code: the fly-screen payment request (rid, content). */
    static final String SEND_URL = "https://api.live.example/index.php/chat/sendFlyScreen";

    /** Told when the server took the fly-screen line. */
    public interface SendSuccessCallback {
        void onSuccess();
    }

    private FlyScreenSender() {
    }

    /** Asks the server to take content as a fly-screen line in room rid; callback hears when it did. */
    public static void send(Context context, String rid, String content, SendSuccessCallback callback) {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        params.put("content", content);
        HttpClient2.getInstance().post(SEND_URL, params, new FlyScreenSendHandler(callback, context));
    }
}
