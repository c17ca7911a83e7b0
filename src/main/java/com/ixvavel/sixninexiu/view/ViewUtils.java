package com.ixvavel.sixninexiu.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ClickUtil;

/**
 * View helpers: visibility (one body: setVisible), dp to px, screen and dialog sizes.
 */
public class ViewUtils {
    /** Gives a margin in pixels when it is applied. */
    public interface MarginProvider {
        int margin();
    }

    private static long lastClickTime;

    /** VISIBLE when visible, else GONE; null views are skipped. */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setVisible(boolean visible, View... views) { for (View v : views) setVisible(v, visible); }
    public static void setViewsVisible(boolean visible, View... views) { setVisible(visible, views); }
    public static void setViewsVisible(View view, boolean visible) { setVisible(view, visible); }
    public static void setViewVisible(View view, boolean visible) { setVisible(view, visible); }
    public static void setGone(View view, boolean gone) { setVisible(view, !gone); }
    public static void setVisibility(View view, int visibility) { if (view != null) view.setVisibility(visibility); }

    public static int dp2px(Context context, float dp) { return ClickUtil.dip2px(context, dp); }
    public static int dp2px(Context context, int dp) { return dp2px(context, (float) dp); }
    public static int dpToPx(Context context, float dp) { return dp2px(context, dp); }
    public static int dpToPx(Context context, int dp) { return dp2px(context, (float) dp); }
    public static int dip2px(Context context, float dp) { return dp2px(context, dp); }
    public static int dip2px(Context context, int dp) { return dp2px(context, (float) dp); }

    public static int getScreenWidth(Context context) { return AppGlobals.getScreenWidth(context); }
    public static int screenWidth(Context context) { return getScreenWidth(context); }
    public static int getStatusBarHeight(Context context) { return AppGlobals.getStatusBarHeight(context); }
    /** Dialogs take 80 % of the screen's width, and as much height again. */
    public static int getDialogWidth(Context context) { return getScreenWidth(context) * 4 / 5; }
    public static int getDialogHeight(Context context) { return getDialogWidth(context); }
    /** The user card on the home page: the screen's width less 12 dp a side, 3:1. */
    public static int getUserLayoutWidth(Context context) { return getScreenWidth(context) - dp2px(context, 24); }
    public static int getUserLayoutHeight(Context context) { return getUserLayoutWidth(context) / 3; }

    public static void setChecked(ImageView view, boolean checked) {
        if (view != null) {
            view.setSelected(checked);
            view.setImageResource(checked ? R.drawable.checkbox_pressed : R.drawable.checkbox_normal);
        }
    }

    /** Sets one margin of the view: side 0 left, 1 top, 2 right, 3 bottom. */
    public static void setMargin(View view, int side, MarginProvider provider) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int m = provider.margin();
        if (side == 0) params.leftMargin = m;
        else if (side == 1) params.topMargin = m;
        else if (side == 2) params.rightMargin = m;
        else params.bottomMargin = m;
        view.setLayoutParams(params);
    }

    /** The first max characters and "…" when the text is longer. */
    public static String truncate(String text, int max) {
        if (text == null) {
            return "";
        }
        return text.length() > max ? text.substring(0, max) + "…" : text;
    }

    public static String ellipsize(String text, int max) { return truncate(text, max); }

    public static int getResIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** Animates the group's next layout changes over the given milliseconds. */
    public static void animateLayoutChange(ViewGroup group, long duration) {
        if (group == null) {
            return;
        }
        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.CHANGING);
        transition.setDuration(duration);
        group.setLayoutTransition(transition);
    }

    /** True when the last call was less than interval ms ago. */
    public static boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < interval;
        lastClickTime = now;
        return fast;
    }
}
