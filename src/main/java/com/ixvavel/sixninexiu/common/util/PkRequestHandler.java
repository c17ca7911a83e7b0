/*
 * Handles the reply to a PK start request for BlackListCallback. Gson parses the body into
 * AnchorPKlevel in parseResponse, but onSuccess reads the raw JSON again with JSONObject and acts
 * only on its code and message fields. On code 200 it sets the owner's pkState to 3, refreshes the
 * PK button and shows a success toast. Every other outcome, including an empty body, bad JSON or a
 * failed request, ends in a toast.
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

class PkRequestHandler extends BaseJsonHttpResponseHandler<AnchorPKlevel> {
    final BlackListCallback owner;

    PkRequestHandler(BlackListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] header, String rawJsonResponse, AnchorPKlevel response) {
        LogUtil.i("PK--\u666e\u901aPK\u5f00\u59cb" + rawJsonResponse);
        String jsonData = rawJsonResponse;
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject obj = new JSONObject(jsonData);
                // optInt gives 0 when "code" is absent, so such a body takes the non-200 branch;
                // its toast text comes from optString, which is empty when "message" is absent.
                int code = obj.optInt("code");
                String message = obj.optString("message");
                if (code == 200) {
                    owner.pkState = 3;
                    owner.refreshPkButton(false);
                    ToastUtil2.show(owner.context, "\u53d1\u8d77PK\u6210\u529f");
                } else {
                    RoomNavigator.showToast(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                RoomNavigator.showToast("\u6570\u636e\u89e3\u6790\u51fa\u9519");
            }
        } else {
            RoomNavigator.showToast("\u670d\u52a1\u7aef\u5f02\u5e38\uff01");
        }
    }

    @Override
    protected AnchorPKlevel parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        AnchorPKlevel mPklevel = null;
        String jsonData = rawJsonData;
        Gson gson = new GsonBuilder().create();
        try {
            // On malformed JSON this shows a toast and returns null. onSuccess does not use this
            // object, so the outcome still comes from the raw text.
            mPklevel = gson.fromJson(jsonData, AnchorPKlevel.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtil2.show(owner.context, "\u6570\u636e\u89e3\u6790\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5");
        }
        return mPklevel;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          String rawJsonData, AnchorPKlevel errorResponse) {
        RoomNavigator.showToast("\u8fde\u63a5\u8d85\u65f6\uff01");
    }
}
