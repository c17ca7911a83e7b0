/*
 * Handles the text result of an HTTP request. Whichever way the request ends, it writes one
 * error-level log line with the status, the body, and the type and serial number given to the
 * constructor.
 */
package com.ixvavel.sixninexiu.common.stats;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class ActionPushResponseHandler extends TextHttpResponseHandler {
    final StatisticsUtil statisticsUtil;
    final int type;
    final String serialNumber;

    /**
     * The values are fixed when the handler is built. Only type and serialNumber appear in the
     * output, where they tag each log line so the outcomes of separate requests can be told apart.
     */
    ActionPushResponseHandler(StatisticsUtil statisticsUtil, int type, String serialNumber) {
        this.statisticsUtil = statisticsUtil;
        this.type = type;
        this.serialNumber = serialNumber;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // If the failure carries no body, responseString is null, and string concatenation prints
        // it as "null".
        Log.e("actToPush", "Failed statusCode=" + statusCode + "responseString=" + responseString + ";type=" + type + ";sn=" + serialNumber);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Log.e("actToPush", "success statusCode=" + statusCode + "responseString=" + responseString + ";type=" + type + ";sn=" + serialNumber);
    }
}
