package com.ixvavel.sixninexiu.ui.statusbar.util;

import android.app.Activity;
import android.view.View;

/** The status-bar helper under this package's name; the work is in ui.statusbar.util.StatusBarHelper. */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static void setStatusBarView(Activity activity, View view) {
        ui.statusbar.util.StatusBarHelper.applyStatusBarPadding(activity, view);
    }

    /** Dark icons (the "black mode" of MainTabActivity). */
    public static void setDarkStatusBar(Activity activity) {
        ui.statusbar.util.StatusBarHelper.setStatusBarDarkIcons(activity);
    }

    public static void setLightStatusBar(Activity activity) {
        ui.statusbar.util.StatusBarHelper.setStatusBarWhiteIcons(activity);
    }
}
