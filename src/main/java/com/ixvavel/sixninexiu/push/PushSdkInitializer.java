/*
 * Registers the device with one vendor push service chosen by brand at app start. a_2.a runs first
 * on every device, then the first matching brand check wins in the order Xiaomi, Huawei, Meizu,
 * vivo. Any other brand falls through to a_2.m(). The Huawei result arrives asynchronously and is
 * only logged.
 */
package com.ixvavel.sixninexiu.push;

import android.app.Application;

import com.huawei.hms.push.HmsMessaging;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.tencent.qcloud.tim.uikit.utils.BrandUtil;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import f.e.a.a.a_2;

public class PushSdkInitializer {
    public static final String TAG = "";

    private static PushSdkInitializer instance = new PushSdkInitializer();

    public static PushSdkInitializer getInstance() {
        if (instance == null) {
            instance = new PushSdkInitializer();
        }
        return instance;
    }

    private PushSdkInitializer() {

    }

    public void initPushSdk(Application application) {
        a_2.a(application, true);
        if (BrandUtil.isBrandXiaoMi()) {
            MiPushClient.registerPush(application, "", "");
        } else if (BrandUtil.isBrandHuawei()) {
            // Auto-init is enabled before turnOnPush; the completion listener logs success or the
            // task's exception message.
            HmsMessaging.getInstance(application).setAutoInitEnabled(true);
            HmsMessaging.getInstance(application).turnOnPush().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    LogUtil.info(TAG, "huawei turnOnPush Complete");
                } else {
                    LogUtil.error(TAG, "" + task.getException().getMessage());
                }
            });
        } else if (MzSystemUtils.isBrandMeizu(application)) {
            PushManager.register(application, "", "");
        } else if (BrandUtil.isBrandVivo()) {
            // Only initializes the vivo client; turning push on is a separate call,
            // VivoPushManager.turnOnPush.
            PushClient.getInstance(application.getApplicationContext()).initialize();
        } else {
            a_2.m();
        }
    }
}
