// Stand-in for the IM service SDK's v2 API (com.tencent.imsdk.v2, not served here): entry to the
// offline-push manager.
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();
    private final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();

    public static V2TIMManager getInstance() {
        return instance;
    }

    public V2TIMOfflinePushManager getOfflinePushManager() {
        return offlinePushManager;
    }
}
