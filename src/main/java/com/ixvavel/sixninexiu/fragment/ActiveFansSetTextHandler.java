/*
 * Handles the server's reply to a request that sets a new text value. parseResponse turns the raw
 * JSON into a BaseResultInfo. On code 200 the fragment's name view shows the text passed to the
 * constructor. The server's message is toasted whenever a reply parses, and a transport failure
 * shows a fixed network-error toast instead.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class ActiveFansSetTextHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final ActiveFansFragment fragment;
    final String text;

    ActiveFansSetTextHandler(ActiveFansFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        BaseResultInfo result = null;
        Gson gson = new GsonBuilder().create();
        try {
            // Malformed JSON is only logged, so null is returned and onSuccess then does nothing.
            result = gson.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        if (response != null) {
            // The text comes from the constructor, not from the reply. The view is skipped if the
            // fragment no longer has one.
            if (response.getCode() == 200 && fragment.nameView != null) {
                fragment.nameView.setText(text);
            }
            ToastUtil2.show(fragment.getActivity(), response.getMessage());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable
            throwable, String rawJsonData, BaseResultInfo errorResponse) {
        ToastUtil2.show(fragment.getActivity(), "网络连接错误!");
    }
}
