/*
 * Handles the result of a permission request for LiveCameraHelper and acts only on the list of
 * granted permissions. The success flag and the failed list are never read, and a null or empty
 * granted list returns at once.
 */
package com.ixvavel.sixninexiu.common.util;

import android.Manifest;
import android.util.Log;

import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.callback.PermissionHelper;

import java.util.List;

class CameraPermissionListener implements PermissionHelper.PermissionCallback2 {
    final LiveCameraHelper helper;

    CameraPermissionListener(LiveCameraHelper helper) {
        this.helper = helper;
    }

    @Override
    public void permissionResult(boolean success, List<String> success2, List<String> failed) {
        if (success2 == null || success2.isEmpty()) {
            return;
        }
        for (int i = 0; i < success2.size(); ++i) {
            if (success2.get(i).equals(Manifest.permission.CAMERA)) {
                Log.i(LiveCameraHelper.TAG, "onPermissionsGranted: 相机权限成功");
                // A camera grant sends this broadcast each time it appears in the list. An audio
                // grant is only logged.
                BroadcastManager.getInstance().sendBroadcast("live_open_camera");
            } else if (success2.get(i).equals(Manifest.permission.RECORD_AUDIO)) {
                Log.i(LiveCameraHelper.TAG, "onPermissionsGranted: 录制音频权限成功");
            }
        }
    }
}
