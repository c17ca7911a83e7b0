package com.ixvavel.sixninexiu.common;

import com.ixvavel.sixninexiu.application.NineShowApplication;

/**
 * Starts the SDKs that need the start permission (READ_PHONE_STATE): once, when the permission is
 * granted (splash, sign-in screens) or at start when it already was.
 */
public class AppInitializer {
    private static boolean started;

    public static synchronized void init() {
        NineShowApplication app = NineShowApplication.getInstance();
        if (started || app == null) {
            return;
        }
        started = true;
        app.initSdk(app);
    }
}
