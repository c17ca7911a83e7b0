package f.m.a;

import android.app.Activity;
import android.view.View;

/**
 * The status-bar helper under the obfuscated name its callers import (LiveHallFragment,
 * ParentSafeFragment, VideoShowFragment); the work is in ui.statusbar.util.StatusBarHelper.
 * a = set colour, b(activity) = transparent, b(activity, view) = transparent with view moved down,
 * c = dark icons.
 */
public final class b_2 {

    private b_2() {
    }

    public static void a(Activity activity, int color) {
        ui.statusbar.util.StatusBarHelper.setColor(activity, color);
    }

    public static void b(Activity activity) {
        ui.statusbar.util.StatusBarHelper.setTransparent(activity);
    }

    public static void b(Activity activity, View view) {
        ui.statusbar.util.StatusBarHelper.applyStatusBarPadding(activity, view);
    }

    public static void c(Activity activity) {
        ui.statusbar.util.StatusBarHelper.setStatusBarDarkIcons(activity);
    }
}
