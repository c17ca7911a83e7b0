// Stand-in for the customised chat UI kit (com.tencent.qcloud.tim.uikit, not served here): whether the
// IM SDK has been set up (TUIKit.init sets it).
package com.tencent.qcloud.tim.uikit;

public class TUIKitImpl {
    public static boolean isInitTimSDK;
}
