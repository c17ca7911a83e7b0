/*
 * Reads a friend-PK setting from the server and stores it on the dialog helper. The library first
 * runs parseResponse to build a typed object, but onSuccess works from the raw string and writes
 * only is_receive_friend_pk into the helper's receiveFriendPk field. Errors and failures are
 * reported through message dialogs.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorPKlevel;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class PkStatusResponseHandler extends BaseJsonHttpResponseHandler<AnchorPKlevel> {
    final FriendDialogHelper pkHost;
    PkStatusResponseHandler(FriendDialogHelper host) {
        pkHost = host;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, AnchorPKlevel response) {
        // An empty or null body is treated as a server fault.
        if (!TextUtils.isEmpty(rawJsonResponse)) {
            try {
                JSONObject jsonObject = new JSONObject(rawJsonResponse);
                int code = jsonObject.optInt("code");
                String message = jsonObject.optString("message");
                if (code == 200) {
                    // data is read as text and parsed again. A JSON object reads back as its text
                    // form, while a missing data field reads as an empty string, which throws and
                    // shows "数据解析出错".
                    JSONObject object = new JSONObject(jsonObject.optString("data"));
                    // A missing key stores 0.
                    pkHost.receiveFriendPk = object.optInt("is_receive_friend_pk");
                } else {
                    DialogUtil.showMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtil.showMessage("数据解析出错");
            }
        } else {
            DialogUtil.showMessage("服务端异常！");
        }
    }

    @Override
    protected AnchorPKlevel parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // A syntax error yields null after a toast, so the typed response can be null; onSuccess
        // never reads it.
        AnchorPKlevel res = null;
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        try {
            res =
                    gson.fromJson(rawJsonData, AnchorPKlevel.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtil2.showToast(pkHost.context, "数据解析异常，请重试");
        }
        return res;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, AnchorPKlevel response) {
        // Every failure shows the timeout message, whatever the status code.
        DialogUtil.showMessage("连接超时！");
    }
}
