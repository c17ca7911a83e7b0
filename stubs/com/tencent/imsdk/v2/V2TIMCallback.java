// Stand-in for the IM service SDK's v2 API (com.tencent.imsdk.v2, not served here): result callback.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onError(int code, String desc);

    void onSuccess();
}
