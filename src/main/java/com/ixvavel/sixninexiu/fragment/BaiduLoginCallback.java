/*
 * Closes the attention fragment's login popup if it is showing, then logs in with the user details
 * the helper returns.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.login.BaiduLoginHelper;

// 第三方登录回调
class BaiduLoginCallback implements BaiduLoginHelper.BaiduLoginCallback {
    final AttentionFragment fragment;

    BaiduLoginCallback(AttentionFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override
    public void baiduLoginCallBack(String str, String str2, String str3, String str4) {
        if (this.fragment.loginPopup != null && this.fragment.loginPopup.isShowing()) {
            this.fragment.loginPopup.dismiss();
        }
        // The fourth string from the helper is not passed on, and empty strings fill two of the
        // login parameters.
        fragment.loginWithUserInfo(this.fragment.getActivity(), str, str2, "", str3, "");
    }

    @Override
    public void dialogDismiss() {

    }
}
