package com.ixvavel.sixninexiu.preferences;

import android.content.Context;

import com.ixvavel.sixninexiu.AppGlobals;

/** The saved sign-in of the user (the account password refills the login form). */
public class SharedPreferencesHelper {
    private static SharedPreferencesHelper instance;

    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesHelper();
        }
        return instance;
    }

    /** The password saved with the signed-in user (AccountManager.saveLoginInfo), "" when none. */
    public String getPassword() {
        if (AppGlobals.currentUser == null || AppGlobals.currentUser.getPassword() == null) {
            return "";
        }
        return AppGlobals.currentUser.getPassword();
    }
}
