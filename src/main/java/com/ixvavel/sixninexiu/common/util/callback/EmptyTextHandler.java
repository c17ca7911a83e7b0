/*
 * Accepts a text response and ignores both success and failure. A request sent with it has no
 * visible outcome for its caller.
 */
package com.ixvavel.sixninexiu.common.util.callback;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class EmptyTextHandler extends TextHttpResponseHandler {


    EmptyTextHandler(AnchorRequestManager owner) {
        this.owner = owner;
    }

    final AnchorRequestManager owner;


    /**
     * Failures, including network errors, are dropped without any toast or callback.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String responseString) {
    }
}
