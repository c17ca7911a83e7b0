// Stand-in for the IM service SDK's logger (com.tencent.imsdk.log, not served here): writes to the Android log.
package com.tencent.imsdk.log;

import android.util.Log;

public class QLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
