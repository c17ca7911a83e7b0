package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.GiftInfoResultNew;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Answer of common/getAllGiftList: a list with tabs and their gifts is kept (AppConfig), so the
 * panel shows it at once the next time it builds its tabs, before the network answers.
 */
class AllGiftListCallback extends TextHttpResponseHandler {
    final GiftPanel panel;

    AllGiftListCallback(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (responseString == null) {
            return;
        }
        GiftInfoResultNew result = GiftInfoResultNew.Companion.objectFromData(responseString);
        if (result != null && result.getCode() == 200 && result.getData() != null) {
            AppConfig.getInstance().setGiftListResult(responseString);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }
}
