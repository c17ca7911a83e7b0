/*
 * Funnels every tracking call into one debug log line. The many entry points differ only in their
 * names and in arguments they ignore, such as the context, so each reduces to onEvent or
 * trackEventWithParams. Ad and page events first build their event id from their arguments.
 */
package com.ixvavel.sixninexiu.common.stats;

import android.app.Activity;
import android.content.Context;

import com.ixvavel.sixninexiu.common.util.LogUtil;

import java.util.Map;

/**
 * The app's statistics events. The analytics service is not served here, so every form comes to
 * trackEventWithParams, which writes the event to the log.
 */
public class EventTracker {
    private static final String TAG = "EventTracker";

    public static void trackEventWithParams(String eventId, Map<String, ?> params) {
        // Params are appended only when present: ("share", {to=qq}) logs "share {to=qq}", while a
        // null or empty map logs just "share".
        LogUtil.d(TAG, params == null || params.isEmpty() ? eventId : eventId + " " + params);
    }

    public static void onEvent(String eventId) { trackEventWithParams(eventId, null); }
    public static void trackEvent(String eventId) { onEvent(eventId); }
    public static void trackEvent(Context context, String eventId) { onEvent(eventId); }
    public static void track(String eventId) { onEvent(eventId); }
    public static void track(Context context, String eventId) { onEvent(eventId); }
    public static void track(String eventId, Map<String, ?> params) { trackEventWithParams(eventId, params); }
    public static void reportEvent(Context context, String eventId) { onEvent(eventId); }
    public static void trackClickEvent(Context context, String eventId) { onEvent(eventId); }
    public static void trackPageEvent(String eventId) { onEvent(eventId); }
    public static void trackPage(String eventId) { onEvent(eventId); }
    /** Ad shown / clicked: type of ad, its id, action (0 shown, 1 clicked). */
    public static void trackAdEvent(int type, Object id, int action) { onEvent("ad " + type + " " + id + " " + action); }
    public static void reportStat(int type, Object id, int action) { trackAdEvent(type, id, action); }
    public static void onPageStart(Object page) { onEvent("page_start " + pageName(page)); }
    public static void onPageEnd(Object page) { onEvent("page_end " + pageName(page)); }
    public static void onResume(Activity activity) { onPageStart(activity); }
    public static void onPause(Activity activity) { onPageEnd(activity); }

    private static String pageName(Object page) {
        // A String is used as the page name as given; any other object is named by its class's
        // simple name, so onResume for a MainActivity logs "page_start MainActivity".
        return page instanceof String ? (String) page : page.getClass().getSimpleName();
    }
}
