package com.ixvavel.sixninexiu.push;

/**
 * Account settings of the device-fingerprint service (Shumei) that DeviceIdManager configures.
 * The app's own account keys are not in the first commit, so they are left empty.
 */
public class PushConstants {
    public static final String SHUMEI_ORGANIZATION = "";
    public static final String SHUMEI_AINFO_KEY = "";
    public static final String SHUMEI_PUBLIC_KEY = "";
}
