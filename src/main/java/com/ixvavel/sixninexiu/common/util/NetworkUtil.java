package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.AppGlobals;

/** Whether the device is online (RoomNavigator reads the connection). */
public class NetworkUtil {
    public static boolean isNetworkAvailable() { return RoomNavigator.isNetworkAvailable(AppGlobals.appContext); }
}
