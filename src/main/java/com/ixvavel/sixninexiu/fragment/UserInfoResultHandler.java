/*
 * Response callback for a PersonalCenterFragment request whose reply is parsed as BaseResultInfo;
 * success and failure both have empty bodies, so the reply changes nothing in the fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback;

class UserInfoResultHandler extends JsonResponseCallback<BaseResultInfo> {

    final PersonalCenterFragment fragment;

    UserInfoResultHandler(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, String headers, BaseResultInfo response) {

    }

    @Override
    public void onFailure(int statusCode, String res) {

    }
}
