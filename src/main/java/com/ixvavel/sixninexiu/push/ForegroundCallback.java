/*
 * Logs the IM SDK's reply to the doForeground call under the StatisticActivityLifecycleCallback
 * tag: an error writes its code and description, success writes a short confirmation, and nothing
 * else changes.
 */
package com.ixvavel.sixninexiu.push;

import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.tencent.imsdk.v2.V2TIMCallback;

class ForegroundCallback implements V2TIMCallback {
    final StatisticActivityLifecycleCallback owner;

    ForegroundCallback(StatisticActivityLifecycleCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int err, String desc) {
        LogUtil.error("StatisticActivityLifecycleCallback", "doForeground err = " + err + ", desc = " + desc);
    }

    @Override
    public void onSuccess() {
        LogUtil.info("StatisticActivityLifecycleCallback", "doForeground success");
    }
}
