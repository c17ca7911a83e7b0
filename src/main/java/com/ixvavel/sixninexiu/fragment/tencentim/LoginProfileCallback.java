/*
 * Receives the result of a TIM user profile query. Errors are ignored, and on success only the
 * number of returned profiles is written to the debug log, so the fragment's state does not
 * change.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

/**
 * 获取用户资料
 */
class LoginProfileCallback implements TIMValueCallBack<List<TIMUserProfile>> {
    private final ChatDetailFragment chatFragment;

    LoginProfileCallback(ChatDetailFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onError(int code, String desc) {
    }

    @Override
    public void onSuccess(List<TIMUserProfile> result) {
        LogUtil.debug("SDKLOGINFAILED", "111111111" + result.size());
    }
}
