package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper;

/** The personal center's live entry: asks for the live permissions, then opens the live start. */
public class LiveEntryHelper {

    public static void startLive(Activity activity) {
        if (activity == null) {
            return;
        }
        PermissionHelper.getInstance().requestPermission(activity, () -> RoomNavigator.handlePermissionsGranted(activity));
    }
}
