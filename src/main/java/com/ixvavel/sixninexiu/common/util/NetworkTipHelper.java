package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.ConfigPrefs;

/** Whether the user turned off the "you are on mobile data" notice. */
public class NetworkTipHelper {
    private static final String KEY = "mobile_net_tip_disabled";

    public static boolean isTipDisabled() {
        return "1".equals(ConfigPrefs.getInstance().getString(KEY));
    }

    public static void setTipDisabled(boolean disabled) {
        ConfigPrefs.getInstance().putString(KEY, disabled ? "1" : "");
    }
}
