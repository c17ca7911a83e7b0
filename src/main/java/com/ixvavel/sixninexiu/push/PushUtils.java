/*
 * Static init entry point that accepts a context and an app id and does no work.
 */
package com.ixvavel.sixninexiu.push;

import android.content.Context;

public class PushUtils {

    private static final String TAG = "";

    public static final void init(final Context context, String appId) {
    }
}
