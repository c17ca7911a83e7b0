package com.ixvavel.sixninexiu.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvavel.sixninexiu.AppGlobals;

/**
 * Whether the personal page still points an anchor to the "my live" page: until the anchor has
 * opened it once (kept per user in the store "personal_center").
 */
public class PersonalCenterHelper {
    private final SharedPreferences prefs;

    public PersonalCenterHelper(Context context) {
        prefs = context.getSharedPreferences("personal_center", Context.MODE_PRIVATE);
    }

    private String key() {
        return "live_entry_" + (AppGlobals.currentUser != null ? AppGlobals.currentUser.getUid() : 0);
    }

    public boolean isNeedShow() {
        return !prefs.getBoolean(key(), false);
    }

    /** The anchor has opened the "my live" page. */
    public void recordLiveEntry() {
        prefs.edit().putBoolean(key(), true).apply();
    }
}
