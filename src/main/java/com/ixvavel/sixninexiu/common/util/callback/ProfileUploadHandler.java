/*
 * Reads the raw JSON of a profile upload and passes the server's code and message to
 * ResultListener. Success shows no toast. A non-200 code toasts the server message, or a fixed
 * failure text when the message is empty. Request failures and parse errors pass 0 and null with
 * the failure text.
 */
package com.ixvavel.sixninexiu.common.util.callback;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileUploadHandler extends TextHttpResponseHandler {
    final ApiCallbacks.ResultListener callback;
    final AnchorRequestManager owner;


    ProfileUploadHandler(AnchorRequestManager owner, ApiCallbacks.ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        callback.getData(0,null);
        ToastUtil2.showToast("资料上传失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String responseString) {
        // A null body leaves the listener uncalled and shows nothing.
        if (responseString != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                // A missing code reads as 0 through optInt, so it falls to the failure branch and
                // is reported as 0.
                int code = jsonObject.optInt("code");
                String message = jsonObject.optString("message");
                if (code == 200) {
                    callback.getData(200,message);
                } else {
                    callback.getData(code,message);
                    if(!TextUtils.isEmpty(message)){
                        ToastUtil2.showToast(message);
                    }else{
                        ToastUtil2.showToast("资料上传失败");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.getData(0,null);
                ToastUtil2.showToast("资料上传失败");
            }
        }
    }
}
