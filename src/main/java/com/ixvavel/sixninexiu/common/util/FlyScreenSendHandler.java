/*
 * Turns the server's reply to a fly-screen send request into either the success callback or a
 * toast or dialog for the user. A network failure only shows a toast. A reply body is parsed as
 * JSON: code 200 calls the callback, 4202 shows the yue_not_enough string resource, 9002 or 9003
 * opens the account identity dialog with that code and the server message, and any other code
 * shows the server message or a fixed fallback text.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class FlyScreenSendHandler extends TextHttpResponseHandler {

    final FlyScreenSender.SendSuccessCallback callback;
    final Context context;

    FlyScreenSendHandler(FlyScreenSender.SendSuccessCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        RoomNavigator.showToast("连接超时");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // A null body is dropped without a toast or callback.
        if (responseString != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                // optInt returns 0 when "code" is missing, so such replies reach the final branch
                // and show the message or the fallback.
                int code = jsonObject.optInt("code");
                String message = jsonObject.optString("message");
                if (code == 200) {
                    callback.onSuccess();
                } else if (code == 4202) {
                    String toastText = context.getString(R.string.yue_not_enough);
                    ToastUtil2.showMessage(toastText);
                } else if ("9002".equals(String.valueOf(code)) || "9003".equals(String.valueOf(code))) {
                    AccountIdentityDialog.Companion.showDialog(context, String.valueOf(code), message);
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil2.showMessage(message);
                    } else {
                        String toastText = "发送飞屏失败";
                        ToastUtil2.showMessage(toastText);
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON logs the stack trace and shows the same fallback text used when
                // the message is empty.
                e.printStackTrace();
                ToastUtil2.showMessage("发送飞屏失败");
            }
        }
    }
}
