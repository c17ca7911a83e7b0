package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

/** Remembers when the Home key last sent the live room to the background. */
public class HomeKeyUtil {
    private static long lastHomePressed;

    public static void onHomePressed(Context context) {
        lastHomePressed = System.currentTimeMillis();
        LogUtil.d("HomeKeyUtil", "home pressed in the live room");
    }

    /** The time of the last Home press, 0 if none. */
    public static long getLastHomePressed() {
        return lastHomePressed;
    }
}
