// Stand-in for the customised chat UI kit's helpers (com.tencent.qcloud.tim.uikit.utils, not served
// here): short display text of a time.
package com.tencent.qcloud.tim.uikit.utils;

import java.util.Date;

public class DateTimeUtil {
    /** "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd" this year, else "yyyy-MM-dd". */
    public static String getTimeFormatText(Date date) {
        if (date == null) return "";
        return TimeUtils.getChatTime(false, date.getTime());
    }
}
