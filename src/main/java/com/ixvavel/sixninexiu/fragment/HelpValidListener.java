package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.net.JsonResponseCallback;
import com.ixvavel.sixninexiu.common.util.LogUtil;

/**
 * Answer of api/help/setValid (a help answer marked helpful, or a contact with the service): only
 * logged.
 */
class HelpValidListener extends JsonResponseCallback<Object> {
    final ServiceHelperFragment fragment;

    HelpValidListener(ServiceHelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, Object bean) {
        LogUtil.d("ServiceHelper", "setValid: " + responseString);
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        LogUtil.d("ServiceHelper", "setValid failed: " + statusCode);
    }
}
