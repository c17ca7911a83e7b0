// Stand-in for the customised chat UI kit's helpers (com.tencent.qcloud.tim.uikit.utils, not served
// here): phone brand checks (the IM SDK's).
package com.tencent.qcloud.tim.uikit.utils;

import com.tencent.imsdk.utils.IMFunc;

public class BrandUtil {
    public static boolean isBrandXiaoMi() {
        return IMFunc.isBrandXiaoMi();
    }

    public static boolean isBrandHuawei() {
        return IMFunc.isBrandHuawei();
    }

    public static boolean isBrandVivo() {
        return IMFunc.isBrandVivo();
    }
}
