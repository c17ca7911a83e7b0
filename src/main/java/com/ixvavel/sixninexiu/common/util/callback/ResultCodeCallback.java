/*
 * Reports only the code field of the raw response to DataCallback; the parsed BaseResultInfo is
 * not read. Request failures and bodies that cannot be parsed give 0, and a null body calls
 * nothing.
 */
package com.ixvavel.sixninexiu.common.util.callback;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback;

import org.json.JSONObject;

class ResultCodeCallback extends JsonResponseCallback<BaseResultInfo> {
    final ApiCallbacks.DataCallback callback;

    final AnchorRequestManager owner;


    ResultCodeCallback(AnchorRequestManager owner, ApiCallbacks.DataCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, String throwable) {
        callback.getData(0);
    }

    @Override
    public void onSuccess(int statusCode, String responseString, BaseResultInfo result) {
        if (responseString != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int code = jsonObject.optInt("code");
                // Every code is passed as it is, not just 200, so the callback has to tell success
                // from failure itself. A missing code gives 0.
                callback.getData(code);
            } catch (Exception e) {
                e.printStackTrace();
                callback.getData(0);
            }
        }
    }

}
