/*
 * Behaves like AdClickReportHandler. It records the same success and failure event codes through
 * StatisticsUtil.onEvent, so both paths merge into one pair of counts, and only the logged text
 * submitClickEvent tells the two apart.
 */
package com.ixvavel.sixninexiu.common.stats;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class ClickReportHandler extends TextHttpResponseHandler {
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // A missing response body shows in the log as "null" through string concatenation.
        StatisticsUtil.onEvent(EventCodes.AD_CLICK_FAILURE_CODE);
        Log.e("RRRRRR", "submitClickEvent onFailure" +
                responseString);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        StatisticsUtil.onEvent(EventCodes.AD_CLICK_SUCCESS_CODE);
        Log.e("RRRRRR", "submitClickEvent onSuccess " +
                responseString);
    }
}
