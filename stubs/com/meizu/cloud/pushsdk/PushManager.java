// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk, not served here): there is no Meizu push
// service here, so a registration is accepted and never completes.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    public static void register(Context context, String appId, String appKey) {
    }
}
