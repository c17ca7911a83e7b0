/*
 * Response handler for ApiRequester calls. It parses the body with Gson into a BaseResultInfo and,
 * on success, toasts the server message whenever the code is not 200. Failures are ignored. A
 * parse exception is logged and yields null, so onSuccess then shows nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;

import cz.msebera.android.httpclient.Header;

class ResultJsonHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final ApiRequester owner;

    ResultJsonHandler(ApiRequester owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final int statusCode, final Header[] headers, final String rawJsonResponse, final BaseResultInfo response) {
        LogUtil.debug(owner.TAG, "rawJsonResponse============" + rawJsonResponse);
        if (response != null) {
            int code = response.getCode();
            if (code != 200) {
                ToastUtil2.showMessage(response.getMessage());
            }
        }
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final Throwable throwable, final String rawJsonData, final BaseResultInfo errorResponse) {}

    @Override
    protected BaseResultInfo parseResponse(final String rawJsonData, final boolean isFailure) throws Throwable {
        // A new Gson instance is built for every response.
        Gson gson = new Gson();
        BaseResultInfo result = null;
        try {
            result = gson.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (Exception e) {
            LogUtil.debug(e.toString());
        }
        return result;
    }
}
