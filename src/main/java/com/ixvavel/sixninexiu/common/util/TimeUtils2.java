/*
 * Formats times as text: fixed date patterns in the US locale, and relative Chinese phrases for
 * recent times.
 */
package com.ixvavel.sixninexiu.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times as text. */
public class TimeUtils2 {
    public static String getNowString() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()); }
    public static String formatDate(long millis) { return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis)); }

    /** A past time (seconds since 1970) as "刚刚", "5分钟前", "3小时前", "2天前", or its date. */
    public static String formatTime(long seconds) {
        // A future time gives a negative ago and reads as just now. For example, 7200 seconds ago
        // gives "2小时前".
        long ago = System.currentTimeMillis() / 1000 - seconds;
        if (ago < 60) return "刚刚";
        if (ago < 3600) return ago / 60 + "分钟前";
        if (ago < 86400) return ago / 3600 + "小时前";
        if (ago < 86400 * 7) return ago / 86400 + "天前";
        // At seven days or more the date is shown, with seconds turned back into milliseconds.
        return formatDate(seconds * 1000);
    }

    public static String formatTime(String seconds) { return formatTime(RoomNavigator.stringToLong(seconds)); }
}
