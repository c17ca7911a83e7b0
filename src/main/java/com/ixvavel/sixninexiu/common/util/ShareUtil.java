package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a text or a link to a platform through the share SDK. The SDK is not part of this build
 * (see the UMShareAPI stand-in): no platform app is reachable, so every share reports back as
 * cancelled.
 */
public final class ShareUtil {
    private ShareUtil() {
    }

    public static void shareText(Activity activity, SHARE_MEDIA platform, String text, UMShareListener listener) {
        share(platform, listener);
    }

    public static void shareUrl(Activity activity, SHARE_MEDIA platform, String url, UMShareListener listener) {
        share(platform, listener);
    }

    private static void share(SHARE_MEDIA platform, UMShareListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onCancel(platform);
        }
    }
}
