/*
 * Answers navigation-bar presence through NavigationBarHelper and orientation from the context's
 * current configuration.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.content.res.Configuration;

/** Device questions under this name. */
public class DeviceUtils {
    public static boolean hasNavigationBar(Context context) { return NavigationBarHelper.hasNavigationBar(context); }
    /**
     * Any orientation other than landscape, including an undefined one, counts as portrait.
     */
    public static boolean isPortrait(Context context) { return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE; }
}
