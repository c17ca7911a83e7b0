/*
 * Singleton around the SmAntiFraud SDK. The first getInstance configures the SDK with the
 * organization and keys from PushConstants, creates it, and registers a server-id callback bound
 * to this manager. getVerifyId prefers a device id saved in AppConfig and falls back to the SDK's
 * own id. The result is written to the static deviceId and to NineShowApplication.shuMeiDeviceId.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.push.PushConstants;

import java.lang.ref.WeakReference;

public class DeviceIdManager {
    /**
     * Starts empty and is overwritten by every getVerifyId call.
     */
    static String                       deviceId = "";
    private static DeviceIdManager      instance;
    /**
     * Held weakly so the manager does not keep the listener alive; each setCallback replaces it,
     * and a collected listener simply gets no notification.
     */
    WeakReference<DeviceIdCallback> callback;

    private DeviceIdManager() {
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization(PushConstants.SHUMEI_ORGANIZATION);
        option.setAinfoKey(PushConstants.SHUMEI_AINFO_KEY);
        option.setPublicKey(PushConstants.SHUMEI_PUBLIC_KEY);
        SmAntiFraud.create(AppGlobals.appContext, option);

        SmAntiFraud.registerServerIdCallback(new ServerIdCallback(this));
    }

    public static synchronized DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    public String getVerifyId() {
        LogUtil.info("ShuMeiManager", "getVerifyId  shuMeiDeviceId = " + SmAntiFraud.getDeviceId());
        // When no id is saved, the SDK id is used and the callback is not invoked on this path; it
        // is notified only when a saved id exists.
        if (TextUtils.isEmpty(AppConfig.getInstance().getSmDeviceId())) {
            deviceId = SmAntiFraud.getDeviceId();
        } else {
            deviceId = AppConfig.getInstance().getSmDeviceId();
            if (callback != null && callback.get() != null)
                callback.get().onDeviceIdReady(deviceId);
        }
        NineShowApplication.shuMeiDeviceId = deviceId;
        return deviceId;
    }

    public void release() {
    }

    public void setCallback(DeviceIdCallback callback) {
        this.callback = new WeakReference<>(callback);
    }

    public interface DeviceIdCallback {
        /**
         * 回馈设备ID
         * 
         * @param deviceId 设备ID
         */
        void onDeviceIdReady(String deviceId);
    }

}
