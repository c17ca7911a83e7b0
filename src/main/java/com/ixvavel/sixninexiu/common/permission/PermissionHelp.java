package com.ixvavel.sixninexiu.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.AppGlobals;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone permissions the app uses, each with what it is for and whether it is granted now; the
 * system settings page of the app is where the user changes them.
 */
public class PermissionHelp {
    private static PermissionHelp instance;

    /** One permission as shown to the user. */
    public static class PermissionInfo {
        public final String name;
        public final String use;
        public final boolean granted;

        PermissionInfo(String name, String use, boolean granted) {
            this.name = name;
            this.use = use;
            this.granted = granted;
        }
    }

    public static synchronized PermissionHelp getInstance() {
        if (instance == null) {
            instance = new PermissionHelp();
        }
        return instance;
    }

    /** The permissions, with their state read now. */
    public List<PermissionInfo> getPermissionList() {
        Context context = AppGlobals.appContext;
        List<PermissionInfo> list = new ArrayList<>();
        list.add(new PermissionInfo("相机", "开播、拍摄视频和上传照片", granted(context, Manifest.permission.CAMERA)));
        list.add(new PermissionInfo("麦克风", "开播、连麦和发送语音消息", granted(context, Manifest.permission.RECORD_AUDIO)));
        list.add(new PermissionInfo("电话状态", "识别设备，保障账号安全", granted(context, Manifest.permission.READ_PHONE_STATE)));
        list.add(new PermissionInfo("位置", "查看附近的主播和动态", granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)));
        return list;
    }

    private static boolean granted(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the app's page in the system settings, where permissions are changed. */
    public void openPermissionPage(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
