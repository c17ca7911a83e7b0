/*
 * Text HTTP response handler that discards every result: both callbacks ignore the status,
 * headers, body and any error.
 */
package com.ixvavel.sixninexiu.tencentim;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 空的网络回调
 */
class EmptyResponseHandler extends TextHttpResponseHandler {
    @Override
    public void onSuccess(int i, Header[] headers, String s) {
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
    }
}
