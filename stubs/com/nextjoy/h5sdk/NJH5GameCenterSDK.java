// Stand-in for the NextJoy H5 game-centre SDK (com.nextjoy.h5sdk, not served here): no game centre is
// open here, so a sign-in notice has nobody to tell.
package com.nextjoy.h5sdk;

public class NJH5GameCenterSDK {
    private static NJH5GameCenterSDK instance;

    private NJH5GameCenterSDK() {
    }

    public static synchronized NJH5GameCenterSDK getInstance() {
        if (instance == null) {
            instance = new NJH5GameCenterSDK();
        }
        return instance;
    }

    public void loginSuccess() {
    }
}
