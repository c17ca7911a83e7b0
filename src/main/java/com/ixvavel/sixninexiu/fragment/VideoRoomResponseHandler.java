package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;

import cz.msebera.android.httpclient.Header;

class VideoRoomResponseHandler extends BaseJsonHttpResponseHandler<VideoRoomBean> {
    final MicroVideoRoomFragment owner;

    VideoRoomResponseHandler(MicroVideoRoomFragment microVideoRoomFragment) {
        this.owner = microVideoRoomFragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, VideoRoomBean response) {
        // requestHandle is cleared on failure as well as on success, marking the request as
        // finished either way.
        this.owner.requestHandle = null;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, VideoRoomBean response) {
        this.owner.requestHandle = null;
        // showVideo runs only for code 200 with non-null data. Every other reply is dropped
        // without any message.
        if (response != null && response.getCode() == 200 && response.getData() != null) {
            this.owner.showVideo(response.getData());
        }
    }

    @Override
    protected VideoRoomBean parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        VideoRoomBean response = null;
        Gson gson = new GsonBuilder().create();
        try {
            // Malformed JSON yields null, which onSuccess ignores.
            return gson.fromJson(rawJsonData, VideoRoomBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return response;
        }
    }
}
