package com.ixvavel.sixninexiu.common.util.callback;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Ignores both success and failure. Nothing is parsed, toasted or passed on, so callers get no
 * signal about the outcome.
 */
class NoOpTextHandler extends TextHttpResponseHandler {


    NoOpTextHandler(AnchorRequestManager owner) {
        this.owner = owner;
    }

    final AnchorRequestManager owner;


    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String responseString) {
    }
}
