package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

/**
 * Play addresses of the alternative stream lines. A line's address is its pull domain
 * (livedown_url) followed by the stream name; when a line gives none, the room falls back to its
 * cached domain and the fallback is counted until the next periodic line refresh
 * ({@link #updateLineIp()}, every 5 minutes from the main screen).
 */
public class LiveUrlUtil {
    private static int fallbackCount;
    private static long lastUpdate;

    public static void updateLineIp() {
        lastUpdate = System.currentTimeMillis();
        fallbackCount = 0;
    }

    /** The address on line (of the room's videoLine 1 or 2), or "" when the line has no domain. */
    public static String buildUrl(int videoLine, int line, String videoFlow, String livedownUrl) {
        if (TextUtils.isEmpty(livedownUrl) || TextUtils.isEmpty(videoFlow)) {
            return "";
        }
        return livedownUrl + videoFlow;
    }

    public static void onUrlFallback() {
        fallbackCount++;
        LogUtil.d("LiveUrlUtil", "line fallback " + fallbackCount + " since " + lastUpdate);
    }
}
