/*
 * Handles the answer for one random ad. A "data" object is mapped to AdvertiseMent by Gson and
 * handed to callback.onSuccess. A body without it, unparsable JSON, or a failed request ends in
 * callback.onFail.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.AdvertiseMent;
import com.ixvavel.sixninexiu.common.event.LoadCallback;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Takes one random ad from the server's "data".
 */
class RandomAdResponseHandler extends TextHttpResponseHandler {
    final AdManager adManager;
    final LoadCallback<AdvertiseMent> callback;

    RandomAdResponseHandler(AdManager adManager, LoadCallback<AdvertiseMent> callback) {
        this.adManager = adManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject data = new JSONObject(responseString).optJSONObject("data");
            if (data != null) {
                callback.onSuccess(new Gson().fromJson(data.toString(), AdvertiseMent.class));
                // Returns here so that a delivered ad is not also followed by onFail.
                return;
            }
        } catch (JSONException e) {
            // A parse error is logged under AdManager's tag and then falls through to onFail, the
            // same as a missing "data".
            LogUtil.e(AdManager.TAG, e.toString());
        }
        callback.onFail();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        callback.onFail();
    }
}
