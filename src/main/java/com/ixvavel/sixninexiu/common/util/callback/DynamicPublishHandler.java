/*
 * Turns the raw text of a publish request into a status for DataCallback plus a toast. The
 * callback gets 200 when the JSON code is 200, and 0 for any other code, for a parse error or for
 * a request failure. The toast shows the server's message when it is non-empty. Otherwise it shows
 * a fixed text: a pending-review notice on success, or the failure text in every other case.
 */
package com.ixvavel.sixninexiu.common.util.callback;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class DynamicPublishHandler extends TextHttpResponseHandler {
    final ApiCallbacks.DataCallback callback;
    final AnchorRequestManager owner;


    DynamicPublishHandler(AnchorRequestManager owner, ApiCallbacks.DataCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        callback.getData(0);
        ToastUtil2.showToast("动态发布失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String responseString) {

        // A null body produces neither a callback nor a toast.
        if (responseString != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                // optInt yields 0 when code is absent, which takes the failure branch.
                int code = jsonObject.optInt("code");
                String message = jsonObject.optString("message");
                if (code == 200) {
                    callback.getData(200);
                    if (TextUtils.isEmpty(message)) {
                        ToastUtil2.showToast("动态正在审核，请耐心等待~");
                    } else {
                        ToastUtil2.showToast(message);
                    }
                } else {
                    callback.getData(0);
                    if (TextUtils.isEmpty(message)) {
                        ToastUtil2.showToast("动态发布失败");
                    } else {
                        ToastUtil2.showToast(message);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                callback.getData(0);
                ToastUtil2.showToast("动态发布失败");
            }
        }
    }
}
