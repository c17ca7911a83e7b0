package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/** Loading dialog and closing a screen under this name (RoomNavigator does the work). */
public class UiHelper {
    public static Dialog createLoadingDialog(Context context, String text, boolean cancelable) { return RoomNavigator.createLoadingDialog(context, text, cancelable); }
    public static void finishActivity(Activity activity) { RoomNavigator.goBack(activity); }
}
