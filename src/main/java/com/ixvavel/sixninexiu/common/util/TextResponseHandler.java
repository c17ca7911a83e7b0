/*
 * Passes a successful response body, along with the flag chosen by the caller, to
 * GiftPanel.parseFreeGifts. Failed requests are dropped without any callback or message.
 */
package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class TextResponseHandler extends TextHttpResponseHandler {
    final GiftPanel panel;
    final boolean flag;
    TextResponseHandler(GiftPanel neviewGiftBagDialog, boolean z) {
        this.panel = neviewGiftBagDialog;
        this.flag = z;
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str) {
        panel.parseFreeGifts(str, flag);
    }

    @Override
    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
    }
}
