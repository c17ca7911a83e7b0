// Stand-in for the customised chat UI kit (com.tencent.qcloud.tim.uikit.base, not served here): result
// callback of a kit call.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
