/*
 * Reads the raw JSON of a modify request and reports the server's code and message to
 * ResultListener, with a toast. On code 200 it passes 200 and the message, and toasts the message
 * only if it is non-empty. On other codes it passes both through and toasts the message or a fixed
 * failure text. Request failures and parse errors pass 0 and null and show the failure text.
 */
package com.ixvavel.sixninexiu.common.util.callback;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyResultHandler extends TextHttpResponseHandler {
    final ApiCallbacks.ResultListener callback;

    final AnchorRequestManager owner;


    ModifyResultHandler(AnchorRequestManager owner, ApiCallbacks.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        callback.getData(0,null);
        ToastUtil2.showToast("修改失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String responseString) {
        // A null body reaches neither the listener nor a toast.
        if (responseString != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int code = jsonObject.optInt("code");
                String message = jsonObject.optString("message");
                if (code == 200) {
                    callback.getData(200,message);
                    if(!TextUtils.isEmpty(message)){
                        ToastUtil2.showToast(message);
                    }
                } else {
                    // The server's own code is passed on, so a missing code arrives as 0, the same
                    // value used for request failures.
                    callback.getData(code,message);
                    if(!TextUtils.isEmpty(message)){
                        ToastUtil2.showToast(message);
                    }else{
                        ToastUtil2.showToast("修改失败");
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                callback.getData(0,null);
                ToastUtil2.showToast("修改失败");
            }
        }
    }
}
