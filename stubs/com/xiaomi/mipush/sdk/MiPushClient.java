// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush, not served here): there is no Xiaomi push
// service here, so a registration is accepted and never completes.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
