/*
 * Passes the personal info result from the request layer unchanged to
 * PersonalInforDialog.setDatas, which fills the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.bean.PersonalInfoResult;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

class PersonalInforDataCallback implements ApiCallbacks.PersonalInfoListener {
    final PersonalInforDialog dialog;

    PersonalInforDataCallback(PersonalInforDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void getData(PersonalInfoResult result) {
        dialog.setDatas(result);
    }
}
