package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.SignInfoNew;
import com.ixvavel.sixninexiu.common.util.SignUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

/**
 * Sign-in data for the "sign" entry: closes the loading dialog, keeps the data on the user and
 * opens the sign page; without data the user is told.
 */
class SignInfoCallback implements SignUtil.SignInfoCallback {
    final PersonalCenterFragment owner;

    SignInfoCallback(PersonalCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(SignInfoNew info) {
        dismissLoading();
        if (info == null || info.data == null) {
            onFailure();
            return;
        }
        if (AppGlobals.currentUser != null) {
            AppGlobals.currentUser.mSignDataNew = info.data;
        }
        if (owner.isAdded()) {
            owner.openSignActivity(info.data);
        }
    }

    @Override
    public void onFailure() {
        dismissLoading();
        ToastUtil2.showToast("获取签到信息失败");
    }

    private void dismissLoading() {
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
    }
}
