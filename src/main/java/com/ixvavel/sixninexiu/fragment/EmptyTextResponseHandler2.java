/*
 * Text HTTP response handler for an MBPlayLiveFragment request. Both its success and failure
 * callbacks are empty, so the response body and any error are dropped without effect.
 */
package com.ixvavel.sixninexiu.fragment;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class EmptyTextResponseHandler2 extends TextHttpResponseHandler {
    private final MBPlayLiveFragment owner;

    EmptyTextResponseHandler2(MBPlayLiveFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {

    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {

    }
}
