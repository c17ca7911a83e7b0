package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper;

/**
 * Checks the camera and microphone permissions a live broadcast needs. With both granted the
 * callback is told at once; otherwise they are asked for, and CameraPermissionListener sends
 * "live_open_camera" once the camera is granted, after which the page checks again.
 */
public class LiveCameraHelper {
    public static final String TAG = "LiveCameraHelper";

    public interface CameraCallback {
        void onConfirmed();
    }

    private final Activity activity;

    public LiveCameraHelper(Activity activity) {
        this.activity = activity;
    }

    public void check(CameraCallback callback) {
        if (PermissionHelper.getInstance().granted(activity, PermissionHelper.LIVE)) {
            callback.onConfirmed();
            return;
        }
        PermissionHelper.getInstance().requestPermissions(activity, PermissionHelper.LIVE, new CameraPermissionListener(this));
    }
}
