/*
 * Null-safe visibility helpers plus a few view and activity queries: show and hide carry the only
 * visibility logic, and each alias name forwards to one of them. reset clears animation
 * properties, getContentHeight measures the content area with a display-based fallback, and
 * isTopActivity checks the top component of the most recent task.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Showing and hiding views: show / hide are the bodies, the other names call them.
 */
public class ViewVisibilityUtil {
    public static void show(View view) { if (view != null) view.setVisibility(View.VISIBLE); }
    /**
     * GONE, not INVISIBLE, so the hidden view frees its layout space.
     */
    public static void hide(View view) { if (view != null) view.setVisibility(View.GONE); }

    public static void visible(View view) { show(view); }
    public static void showView(View view) { show(view); }
    public static void setVisible(View view) { show(view); }
    public static void showBanner(View view) { show(view); }
    public static void updateVisibility(View view) { show(view); }
    public static void gone(View view) { hide(view); }
    public static void hideView(View view) { hide(view); }
    public static void setGone(View view) { hide(view); }
    public static void hideBanner(View view) { hide(view); }

    /**
     * INVISIBLE and GONE both count as not visible; a null view answers false.
     */
    public static boolean isVisible(View view) { return view != null && view.getVisibility() == View.VISIBLE; }

    /** Puts an animated view back: no translation, scale 1, opaque. */
    public static void reset(View view) {
        if (view == null) {
            return;
        }
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setAlpha(1);
    }

    /** Height of the activity's content area (screen less the status bar). */
    public static int getContentHeight(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        // Before the first layout the content view reports height 0, so the fallback runs: a 2340
        // px display with an 80 px status bar gives 2260.
        if (content != null && content.getHeight() > 0) {
            return content.getHeight();
        }
        return activity.getResources().getDisplayMetrics().heightPixels - ClickUtil.getStatusBarHeight(activity);
    }

    /** Whether the named activity is on top of this app's task. */
    public static boolean isTopActivity(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is asked for; a missing service or an empty list answers
        // false.
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        return top != null && className.equals(top.getClassName());
    }
}
