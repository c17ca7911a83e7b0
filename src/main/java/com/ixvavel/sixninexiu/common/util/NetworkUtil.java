package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.NineShowApplication;

/** Whether the device is online (RoomNavigator reads the connection). */
public class NetworkUtil {
    public static boolean isNetworkAvailable() { return RoomNavigator.isNetworkAvailable(AppGlobals.appContext); }

    /** The connection now: none, Wi-Fi or mobile data. */
    public static NineShowApplication.NetType getNetType(Context context) {
        String type = RoomNavigator.getNetworkType();
        if ("WIFI".equals(type)) {
            return NineShowApplication.NetType.WIFI;
        }
        return "MOBILE".equals(type) ? NineShowApplication.NetType.MOBILE : NineShowApplication.NetType.NONE;
    }
}
