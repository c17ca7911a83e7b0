/*
 * Text response handler for a micro video play request whose result is not used. Both the success
 * and failure callbacks do nothing, so the reply body and any error are dropped.
 */
package com.ixvavel.sixninexiu.fragment;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class EmptyTextResponseHandler extends TextHttpResponseHandler {
    final MicroVideoPlayFragment owner;

    EmptyTextResponseHandler(MicroVideoPlayFragment microVideoPlayFragment) {
        this.owner = microVideoPlayFragment;
    }

    @Override // com.loopj.android.http.TextHttpResponseHandler
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
    }

    @Override // com.loopj.android.http.TextHttpResponseHandler
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }
}
