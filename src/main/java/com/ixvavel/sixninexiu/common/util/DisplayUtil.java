/*
 * Static pass-throughs: each method forwards a screen measurement or dp conversion to another
 * helper and adds no logic of its own.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

import com.ixvavel.sixninexiu.AppGlobals;

/** Screen figures and dp to px under this name (AppGlobals and ClickUtil do the work). */
public class DisplayUtil {
    public static int getWidth(Context context) { return AppGlobals.getScreenWidth(context); }
    public static int getHeight(Context context) { return AppGlobals.getScreenHeight(context); }
    public static int getStatusBarHeight(Context context) { return AppGlobals.getStatusBarHeight(context); }
    public static int dip2px(Context context, float dp) { return ClickUtil.dip2px(context, dp); }
    /**
     * Alias of dip2px, so both names reach ClickUtil.dip2px with the same arguments.
     */
    public static int dpToPx(Context context, float dp) { return dip2px(context, dp); }
    /**
     * The navigation bar height comes from NavigationBarHelper, not from AppGlobals or ClickUtil.
     */
    public static int getNavigationBarHeight(Context context) { return NavigationBarHelper.getNavigationBarHeight(context); }
}
