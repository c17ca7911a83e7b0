/*
 * Records the outcome of a report request as a statistics event through StatisticsUtil.onEvent,
 * then logs the response text under the tag RRRRRR. The async HTTP library calls exactly one of
 * the two callbacks when the request ends.
 */
package com.ixvavel.sixninexiu.common.stats;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class AdClickReportHandler extends TextHttpResponseHandler {
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // The event is recorded before logging. ClickReportHandler records the same failure code,
        // so failures from both report paths add to one count.
        StatisticsUtil.onEvent(EventCodes.AD_CLICK_FAILURE_CODE);
        Log.e("RRRRRR", "submitAdClickEvent onFailure" +
                responseString);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // The success code is likewise shared with ClickReportHandler.
        StatisticsUtil.onEvent(EventCodes.AD_CLICK_SUCCESS_CODE);
        Log.e("RRRRRR", "submitAdClickEvent onSuccess " +
                responseString);
    }
}
