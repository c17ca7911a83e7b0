// Stand-in for the IM service SDK (com.tencent.imsdk, not served here): result callback of a call without a value.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
