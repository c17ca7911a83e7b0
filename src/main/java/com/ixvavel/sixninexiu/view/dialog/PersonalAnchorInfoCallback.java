/*
 * Forwards loaded anchor info to the personal-info dialog's onUserInfoCallback as type 1 with a
 * null user-info slot. PersonalMbUserInfoCallback fills the other slot as type 2. Nothing happens
 * when no callback is set.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

class PersonalAnchorInfoCallback implements ApiCallbacks.AnchorInfoListener {

    final PersonalInforDialog dialog;

    PersonalAnchorInfoCallback(PersonalInforDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void notifyAnchorInfo(DynamicAnchorInfo anchorInfo) {
        if (dialog.onUserInfoCallback == null) {
            return;
        }
        dialog.onUserInfoCallback.notifyUserInfo(anchorInfo, null, 1);
    }
}
