/*
 * Passes dialog, toast, tip and level-icon requests straight on to RoomNavigator, so callers using
 * this name behave exactly like callers of RoomNavigator.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

/** The shared helper under this name (RoomNavigator does the work). */
public class CommonUtil {
    /**
     * Returns whatever dialog RoomNavigator builds; this class keeps no reference to it.
     */
    public static Dialog createLoadingDialog(Context context, String text, boolean cancelable) { return RoomNavigator.createLoadingDialog(context, text, cancelable); }
    public static void setLevelIcon(String level, ImageView view) { RoomNavigator.loadLevelIcon(level, view); }
    public static void showTip(Activity activity, String text) { RoomNavigator.showTip(activity, text); }
    public static void showToast(String text) { RoomNavigator.showToast(text); }
}
