package com.ixvavel.sixninexiu.app.statusbar.util;

import android.app.Activity;
import android.view.View;

/** The status-bar helper under this package's name; the work is in ui.statusbar.util.StatusBarHelper. */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    /** view is not used: the bar sits above the content, so nothing needs moving (callers pass null). */
    public static void setColor(Activity activity, int color, View view) {
        ui.statusbar.util.StatusBarHelper.setColor(activity, color);
    }
}
