package com.ixvavel.sixninexiu.tencentim;

import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.tencent.imsdk.TIMCallBack;

/**
 * Outcome of marking a system conversation read for ImNewMessageListener: only a failure is logged.
 */
class UserManager implements TIMCallBack {
    final ImNewMessageListener listener;

    UserManager(ImNewMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int code, String desc) {
        LogUtil.info(ImManager.TAG, "setReadMessage failed: " + code + " " + desc);
    }

    @Override
    public void onSuccess() {
    }
}
