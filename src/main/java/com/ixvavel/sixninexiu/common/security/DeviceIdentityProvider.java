package com.ixvavel.sixninexiu.common.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * Identifiers of this device: the Android id, and a token made once per install and kept.
 */
public class DeviceIdentityProvider {

    public String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getDeviceId(Context context) {
        return getAndroidId(context);
    }

    public String getDeviceToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device_identity", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("device_token", token).apply();
        }
        return token;
    }

    /** The advertising id; none is offered here. */
    public String getIdfa(Context context) {
        return "";
    }
}
