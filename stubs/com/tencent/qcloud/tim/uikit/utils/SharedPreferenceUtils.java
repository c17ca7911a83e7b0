// Stand-in for the customised chat UI kit's helpers (com.tencent.qcloud.tim.uikit.utils, not served
// here): the kit's preferences file (needs TUIKit.init; before it, writes are dropped and reads give the default).
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class SharedPreferenceUtils {
    /** Key: play voice through the earpiece. */
    public static final String isEarpiece = "isEarpiece";

    private static SharedPreferences prefs() {
        Context context = TUIKit.getAppContext();
        return context == null ? null : context.getSharedPreferences("tuikit", Context.MODE_PRIVATE);
    }

    public static void putStringData(String key, String value) {
        SharedPreferences p = prefs();
        if (p != null) p.edit().putString(key, value).apply();
    }

    public static boolean getBooleanValue(String key, boolean defValue) {
        SharedPreferences p = prefs();
        return p == null ? defValue : p.getBoolean(key, defValue);
    }
}
