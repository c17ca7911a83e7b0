// Stand-in for the ByteDance ad-download SDK (com.ss.android, not served here): the application context it works in.
package com.ss.android.downloadlib;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class AppContextProvider {
    public static Context getContext() {
        return Utils.getApp();
    }
}
