/*
 * Reads an HTTP answer holding the anchor's remaining card time and starts the LiveRoomFragment's
 * countdown view with it.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/** The anchor's card time left (seconds, the answer's data): the room's card count-down starts with it. */
class CardTimeHandler extends TextHttpResponseHandler {
    final LiveRoomFragment owner;

    CardTimeHandler(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        try {
            JSONObject json = new JSONObject(body);
            // Any code other than 200 counts as zero seconds, and optLong also gives 0 when data
            // is missing or not a number; both cases leave the countdown alone.
            long seconds = json.optInt("code") == 200 ? json.optLong("data") : 0L;
            // Example: {"code":200,"data":90} makes the view visible and starts it at 90. A data
            // value of 0 or below, or a fragment without a countdown view, does nothing.
            if (seconds > 0 && owner.countTextView != null) {
                owner.countTextView.setVisibility(View.VISIBLE);
                owner.countTextView.start(seconds);
            }
        } catch (JSONException e) {
            // A body that is not JSON is only logged, and the countdown is not touched.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
    }
}
