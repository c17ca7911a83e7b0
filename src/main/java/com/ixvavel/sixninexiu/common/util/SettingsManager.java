package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.ConfigPrefs;

/**
 * The room's PK settings, read once from the saved config and dropped when the room closes.
 */
public class SettingsManager {
    public static final SettingsManager INSTANCE = new SettingsManager();
    public static final SettingsManager instance = INSTANCE;

    private String config;

    public String getConfig() {
        return config;
    }

    public void loadConfig() {
        config = ConfigPrefs.getInstance().getString("pk_config");
    }

    public void release() {
        config = null;
    }
}
