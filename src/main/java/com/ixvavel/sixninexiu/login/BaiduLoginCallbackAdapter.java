package com.ixvavel.sixninexiu.login;

/**
 * Baidu sign-in result of the bottom-sheet login: the server sign-in with the Baidu uid and
 * avatar, or the dialogs closed.
 */
class BaiduLoginCallbackAdapter implements BaiduLoginHelper.BaiduLoginCallback {

    final LoginDialogHelper helper;

    BaiduLoginCallbackAdapter(LoginDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void baiduLoginCallBack(String uid, String bduss, String userName, String userImg) {
        if (helper.activity == null || helper.activity.isFinishing()) {
            return;
        }
        helper.requestThirdPartyLogin(helper.activity, userImg, "", "", uid, "");
    }

    @Override
    public void dialogDismiss() {
        helper.dismissDialogs();
    }
}
