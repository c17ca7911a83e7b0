package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

/** The on-screen navigation bar: whether there is one and how high it is. */
public class NavigationBarHelper {
    /** True when the real screen is taller than the area the app gets (the bar takes the rest). */
    public static boolean hasNavigationBar(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return false;
        }
        Display display = wm.getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        return real.y > usable.y || real.x > usable.x;
    }

    public static boolean hasNavigationBar(Context context, Window window) { return hasNavigationBar(context); }

    public static int getNavigationBarHeight(Context context) {
        return hasNavigationBar(context) ? ClickUtil.getNavigationBarHeight(context) : 0;
    }
}
