/*
 * IM SDK callback that only logs: failures with their error code and description, and success,
 * both under the SDKLOGINFAILED tag.
 */
package com.ixvavel.sixninexiu.tencentim;

import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.tencent.imsdk.TIMCallBack;

class LoginCallback2 implements TIMCallBack {
    @Override
    public void onError(int i, String s) {
        LogUtil.info("SDKLOGINFAILED", "Error code = " + i + ", desc = " + s);
    }

    @Override
    public void onSuccess() {
        LogUtil.info("SDKLOGINFAILED", "成功");
    }
}
