/*
 * IM SDK callback that ignores both success and error, for calls whose outcome needs no handling.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import com.tencent.imsdk.TIMCallBack;

public final class NoOpTimCallBack implements TIMCallBack {
    NoOpTimCallBack() {
    }

    @Override
    public void onError(int code, String desc)  {
    }

    @Override
    public void onSuccess() {
    }
}
