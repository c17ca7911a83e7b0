/*
 * Turns the enter-room HTTP reply into a LivePresenter.Listener call. parseResponse maps the body
 * with Gson into an EnterRoomResultInfo, and onSuccess passes its data to listener.onSuccess.
 * Transport failures end in listener.onFailure, and so do bodies that fail to parse and therefore
 * arrive as null.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;

import cz.msebera.android.httpclient.Header;

/**
 * 进房间获取信息
 */
class EnterRoomCallback extends BaseJsonHttpResponseHandler<EnterRoomResultInfo> {
    final LivePresenter.Listener listener;

    EnterRoomCallback(LivePresenter.Listener listener) {
        this.listener = listener;
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onFailure(int i, Header[] headers, Throwable throwable, String s, EnterRoomResultInfo enterRoomResultInfo) {
        listener.onFailure();
    }

    @Override public void onSuccess(int statusCode, Header[] headers, String s, EnterRoomResultInfo enterRoomResultInfo) {
        if (enterRoomResultInfo != null) {
            listener.onSuccess(enterRoomResultInfo.getData());
        } else {
            listener.onFailure();
        }
    }

    /**
     * The raw body is logged before parsing; a JsonSyntaxException gives null instead of
     * propagating, and that null is what sends onSuccess into its failure branch.
     */
    @Override protected EnterRoomResultInfo parseResponse(String s, boolean b) throws Throwable {
        LogUtil.debug("LiveUtil", "获取token 信息 " + s);
        Gson gson = new GsonBuilder().create();
        EnterRoomResultInfo enterRoomResultInfo;
        try {
            enterRoomResultInfo = gson.fromJson(s, EnterRoomResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            enterRoomResultInfo = null;
        }
        return enterRoomResultInfo;
    }

}
