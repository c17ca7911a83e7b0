// Stand-in for the Umeng share / social sign-in SDK (com.umeng.socialize, not served here). No platform
// app is reachable, so no share or sign-in is ever started and no activity result is one of its own.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
