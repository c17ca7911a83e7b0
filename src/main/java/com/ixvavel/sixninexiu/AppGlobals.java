package com.ixvavel.sixninexiu;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.ixvavel.sixninexiu.bean.UserBase;

/**
 * App-wide state: the signed-in user, the application context, device figures and screen size.
 */
public class AppGlobals {
    /** The signed-in user, or null when nobody is signed in. */
    public static UserBase currentUser;
    public static Context appContext;
    /** The main tab activity, once it has started with a user signed in. */
    public static Activity instance;
    public static String channel = "";
    public static String deviceId = "";
    public static String mac = "";
    public static String defaultUsername = "";
    public static String appTag = "";
    public static int pageStatus;
    public static int liveRoomState;
    public static int oneBagState;

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen's height when held in landscape: the shorter side. */
    public static int getLandscapeScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
