/*
 * Passes loaded MBUserInfo to the personal-info dialog's onUserInfoCallback as type 2 with a null
 * anchor slot, the counterpart of PersonalAnchorInfoCallback's type 1. It is ignored when no
 * callback is set.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.bean.MBUserInfo;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

class PersonalMbUserInfoCallback implements ApiCallbacks.MbUserInfoListener {
    final PersonalInforDialog dialog;

    PersonalMbUserInfoCallback(PersonalInforDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void notifyMbUserInfo(MBUserInfo info) {
        if (dialog.onUserInfoCallback == null) {
            return;
        }
        dialog.onUserInfoCallback.notifyUserInfo(null, info, 2);
    }
}
