package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;
import com.ixvavel.sixninexiu.application.NineShowApplication;

/**
 * Takes the device id the fingerprint service's server gives, keeps it as the current id and
 * tells the manager's listener.
 */
class ServerIdCallback implements SmAntiFraud.IServerSmidCallback {
    final DeviceIdManager manager;

    ServerIdCallback(DeviceIdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String serverId) {
        LogUtil.info("ShuMeiManager", "server id = " + serverId);
        if (TextUtils.isEmpty(serverId)) {
            return;
        }
        DeviceIdManager.deviceId = serverId;
        NineShowApplication.shuMeiDeviceId = serverId;
        if (manager.callback != null && manager.callback.get() != null) {
            manager.callback.get().onDeviceIdReady(serverId);
        }
    }

    @Override
    public void onError(int code) {
        LogUtil.info("ShuMeiManager", "server id error = " + code);
    }
}
