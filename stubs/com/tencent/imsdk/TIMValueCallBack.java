// Stand-in for the IM service SDK (com.tencent.imsdk, not served here): result callback of a call with a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
