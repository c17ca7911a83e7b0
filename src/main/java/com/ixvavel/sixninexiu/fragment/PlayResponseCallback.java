package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/** The answer to videoshort/playVideo, a play count report: nothing on the page changes; a failure is logged. */
class PlayResponseCallback extends TextHttpResponseHandler {
    final MicroVideoPlayFragment fragment;

    PlayResponseCallback(MicroVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        LogUtil.debug("playVideo report failed: " + statusCode);
    }
}
