package com.ixvavel.sixninexiu.game;

import android.content.Context;

/**
 * Small per-user values of the game centre and the live room (charge guide hits), kept in a
 * preferences file per name (a user's uid).
 */
public class MySharedPrefs {

    public static String read(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
    }

    /** Forgets what was kept for the user (uid), e.g. after the user signed in anew. */
    public static void removeGameValue(Context context, String uid) {
        context.getSharedPreferences(uid, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
