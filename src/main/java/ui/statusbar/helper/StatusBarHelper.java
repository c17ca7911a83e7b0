package ui.statusbar.helper;

import android.app.Activity;
import android.view.View;

/** The status-bar helper under this package's name; the work is in ui.statusbar.util.StatusBarHelper. */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static void fitTitleBar(Activity activity, View view) {
        ui.statusbar.util.StatusBarHelper.applyStatusBarPadding(activity, view);
    }

    public static void applyStatusBar(Activity activity) {
        ui.statusbar.util.StatusBarHelper.setStatusBarDarkIcons(activity);
    }
}
