/*
 * Forwards to make the status bar clear over the content, pad a view below it, or hide it.
 */
package ui.status.bar;

import android.app.Activity;
import android.view.View;

/** The status-bar helper under this package's name; the work is in ui.statusbar.util.StatusBarHelper. */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    /**
     * Passes alpha 0, so the bar is clear; a given view gets the bar's height added to its top
     * padding and to any fixed height.
     */
    public static void setTransparentForView(Activity activity, View view) {
        ui.statusbar.util.StatusBarHelper.applyStatusBarPadding(activity, view);
    }

    public static void setTransparent(Activity activity) {
        ui.statusbar.util.StatusBarHelper.setTransparent(activity);
    }

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        ui.statusbar.util.StatusBarHelper.setFullScreen(activity, fullScreen);
    }
}
