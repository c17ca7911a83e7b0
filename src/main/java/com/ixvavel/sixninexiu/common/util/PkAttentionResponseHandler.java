/*
 * Async-http handler that parses a follow-status reply with Gson into PKAttentionResult. On code
 * 200 it tells PkAttentionHelper whether the user is followed, and it shows a toast when parsing
 * or the request fails.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.PKAttentionResult;

import cz.msebera.android.httpclient.Header;

class PkAttentionResponseHandler
        extends BaseJsonHttpResponseHandler<PKAttentionResult> {

    final PkAttentionHelper listener;

    PkAttentionResponseHandler(PkAttentionHelper listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, PKAttentionResult response) {
        if (response != null) {
            if (response.getCode() == 200) {
                // An isFollow of exactly 1 means followed; 0 or any other value sets not followed.
                if (response.getData().getIsFollow() == 1) {
                    listener.setFollowed(true);
                } else {
                    listener.setFollowed(false);
                }
            }
        }
    }

    @Override
    protected PKAttentionResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // Builds a new Gson on each call. A syntax error shows the toast and returns null, which
        // onSuccess then skips.
        PKAttentionResult bean = null;
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        try {
            bean = gson.fromJson(rawJsonData, PKAttentionResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtil2.showToast(AppGlobals.appContext, "数据解析异常，请重试");
        }
        return bean;
    }

    @Override
    public void onFailure(
            int statusCode, Header[] headers, Throwable throwable, String rawJsonData, PKAttentionResult errorResponse
    ) {
        // Shows the same text as a parse error, whatever the status code or throwable.
        ToastUtil2.showToast(AppGlobals.appContext, "数据解析异常，请重试");
    }
}
