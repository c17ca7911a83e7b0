package com.ixvavel.sixninexiu.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads the live-room effect switches set on the effect settings page (PreferenceHelper); both on by default. */
public class AppConfigHelper {
    private final SharedPreferences prefs;

    public AppConfigHelper(Context context) {
        prefs = context.getSharedPreferences(PreferenceHelper.PREFS, Context.MODE_PRIVATE);
    }

    public boolean isGiftEffectOn() {
        return prefs.getBoolean(PreferenceHelper.KEY_GIFT, true);
    }

    public boolean isLuckyEffectOn() {
        return prefs.getBoolean(PreferenceHelper.KEY_LUCKY, true);
    }
}
