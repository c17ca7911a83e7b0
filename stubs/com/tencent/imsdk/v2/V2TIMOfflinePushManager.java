// Stand-in for the IM service SDK's v2 API (com.tencent.imsdk.v2, not served here): tells the service
// whether the app is in the background (where it would send offline pushes). No server takes it here;
// the callback is told it succeeded, on the main thread.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

public class V2TIMOfflinePushManager {

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public void doForeground(V2TIMCallback callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }
}
