package com.ixvavel.sixninexiu.common.util;

/**
 * Sending a fly-screen line (a chat line that flies across the room): the input panel is told when
 * the server took it (FlyScreenSendHandler).
 */
public final class FlyScreenSender {

    /** Told when the server took the fly-screen line. */
    public interface SendSuccessCallback {
        void onSuccess();
    }

    private FlyScreenSender() {
    }
}
