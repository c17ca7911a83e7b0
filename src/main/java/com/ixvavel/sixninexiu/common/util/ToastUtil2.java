/*
 * Shows toasts through many alias methods that end in showToastWithDuration, the only method that
 * checks the text and picks the context. Every short form ends with LENGTH_SHORT and the two long
 * forms with LENGTH_LONG.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixvavel.sixninexiu.AppGlobals;

/**
 * Toasts. Every short form comes to show(Context, String); the long forms to showToastLong.
 */
public class ToastUtil2 {

    public static void showToastWithDuration(Context context, String text, int duration) {
        // Null or empty text shows nothing, for every alias.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // A null context falls back to the application context, so callers without an Activity can
        // still toast.
        Toast.makeText(context == null ? AppGlobals.appContext : context, text, duration).show();
    }

    public static void show(Context context, String text) { showToastWithDuration(context, text, Toast.LENGTH_SHORT); }
    /**
     * Forms without a context pass the application context from AppGlobals.
     */
    public static void show(String text) { show(AppGlobals.appContext, text); }
    public static void showToast(String text) { show(text); }
    public static void showToast(Context context, String text) { show(context, text); }
    public static void showMessage(String text) { show(text); }
    public static void showMessage(Context context, String text) { show(context, text); }
    public static void showText(String text) { show(text); }
    public static void showText(Context context, String text) { show(context, text); }
    public static void showShort(String text) { show(text); }
    public static void showShort(Context context, String text) { show(context, text); }
    public static void showTip(Context context, String text) { show(context, text); }
    public static void showNotice(String text) { show(text); }
    public static void showError(String text) { show(text); }
    public static void showErrorMessage(Context context, String text) { show(context, text); }
    public static void showCenterToast(String text) { show(text); }
    public static void showDebug(String text) { show(text); }
    public static void showContextToast(Context context, String text) { show(context, text); }
    public static void showWithContext(Context context, String text) { show(context, text); }
    /**
     * LENGTH_LONG keeps the toast on screen longer; showLong forwards here.
     */
    public static void showToastLong(Context context, String text) { showToastWithDuration(context, text, Toast.LENGTH_LONG); }
    public static void showLong(Context context, String text) { showToastLong(context, text); }
}
