// Stand-in for the customised chat UI kit's helpers (com.tencent.qcloud.tim.uikit.utils, not served
// here): time texts for lists and chats (times in milliseconds).
package com.tencent.qcloud.tim.uikit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static String format(String pattern, long ms) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    public static String getTime(long ms) {
        return format("yyyy-MM-dd HH:mm", ms);
    }

    /** "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd" this year, else "yyyy-MM-dd" (withTime adds " HH:mm" to the last two). */
    public static String getChatTime(boolean withTime, long ms) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(ms);
        String time = withTime ? " HH:mm" : "";
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return format("yyyy-MM-dd" + time, ms);
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) return format("HH:mm", ms);
        if (days == 1) return "昨天 " + format("HH:mm", ms);
        return format("MM-dd" + time, ms);
    }
}
