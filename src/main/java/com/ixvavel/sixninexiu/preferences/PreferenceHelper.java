package com.ixvavel.sixninexiu.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/** The live-room effect switches the user sets (effect settings page), in the store "effect_setting". */
public class PreferenceHelper {
    static final String PREFS = "effect_setting";
    static final String KEY_GIFT = "gift_effect";
    static final String KEY_LUCKY = "lucky_effect";

    private final SharedPreferences prefs;

    public PreferenceHelper(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether gift animations play in live rooms. */
    public void setGiftEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_GIFT, enabled).apply();
    }

    /** Whether lucky-gift animations play in live rooms. */
    public void setLuckyEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_LUCKY, enabled).apply();
    }
}
