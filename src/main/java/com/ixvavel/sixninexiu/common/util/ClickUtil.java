package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixvavel.sixninexiu.AppGlobals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Click throttling, dp conversion, the soft keyboard, the date of today and bar heights.
 */
public class ClickUtil {
    /** Two clicks closer than this count as one. */
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;
    public static Context context;
    /** Side margin of the one-key sign-in page, in pixels. */
    public static int rootMargin;

    public static void init(Context ctx) {
        context = ctx;
    }

    /** True while the tap that passed last is being handled: handlers may check more than once per tap. */
    private static boolean inPassedTap;

    /**
     * True when the last click was less than MIN_CLICK_INTERVAL ago; else marks this click. Further
     * checks while the same tap is handled (until the main looper's next message) give the same answer.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return !inPassedTap;
        }
        lastClickTime = now;
        inPassedTap = true;
        new Handler(Looper.getMainLooper()).post(() -> inPassedTap = false);
        return false;
    }
    public static boolean isFastDoubleClick() { return isFastClick(); }
    public static boolean isDoubleClick() { return isFastClick(); }
    public static boolean canClick() { return !isFastClick(); }
    public static void markClick(Context ctx) { lastClickTime = System.currentTimeMillis(); }

    public static int dip2px(Context ctx, float dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }
    public static int dpToPx(Context ctx, float dp) { return dip2px(ctx, dp); }
    public static int dp2px(Context ctx, float dp) { return dip2px(ctx, dp); }

    public static boolean isLandscape() {
        return AppGlobals.appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    public static void hideSoftInput(Activity activity, View view) { hideSoftInput(view); }
    public static void hideSoftInput(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            hideSoftInput(activity.getCurrentFocus());
        }
    }
    public static void hideSoftInput(Context ctx) {
        if (ctx instanceof Activity) {
            hideSoftInput((Activity) ctx);
        }
    }
    public static void hideKeyboard(Activity activity, View view) { hideSoftInput(view); }
    public static void hideSoftKeyboard(Activity activity, View view) { hideSoftInput(view); }
    public static void closeSoftInput(Context ctx) { hideSoftInput(ctx); }
    public static void dismissSoftInput(Context ctx) { hideSoftInput(ctx); }
    /** Closes the keyboard before leaving for another screen. */
    public static void prepareJump(Context ctx) { hideSoftInput(ctx); }
    public static void prepareActivity(Activity activity) { hideSoftInput(activity); }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
    public static void showSoftInput(View view) { showKeyboard(view); }

    /** Today as yyyy-MM-dd. */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
    public static String getDateString() { return getToday(); }

    public static int getStatusBarHeight(Context ctx) { return AppGlobals.getStatusBarHeight(ctx); }

    public static int getNavigationBarHeight(Context ctx) {
        int id = ctx.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? ctx.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setRootMargin(Context ctx, int margin) { rootMargin = margin; }
}
