package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;

import com.ixvavel.sixninexiu.AppGlobals;

/** Small shared steps under this name: ClickUtil does the work; isSelf compares with the signed-in user. */
public class CommonUtils {
    public static int dip2px(Context context, float dp) { return ClickUtil.dip2px(context, dp); }
    public static void hideSoftInput(Activity activity) { ClickUtil.hideSoftInput(activity); }
    public static boolean isFastClick() { return ClickUtil.isFastClick(); }

    /** Whether the uid is the signed-in user's. */
    public static boolean isSelf(long uid) { return AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == uid; }
    public static boolean isSelf(String uid) { return isSelf(RoomNavigator.stringToLong(uid)); }
}
