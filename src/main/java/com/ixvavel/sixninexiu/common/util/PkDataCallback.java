/*
 * Reads the server's answer about the room's PK state. The body is parsed as JSON, and only a
 * code-200 answer with a "data" object reaches LivePkManager.sendPkData, mapped to PKData by Gson.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.bean.PKData;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/** The room's PK state as the server has it now (code 200, data a PKData): the manager takes it. */
class PkDataCallback extends TextHttpResponseHandler {
    final LivePkManager owner;

    PkDataCallback(LivePkManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        try {
            JSONObject json = new JSONObject(body);
            JSONObject data = json.optJSONObject("data");
            // optInt reads a missing code as 0, so such a body is skipped like any other non-200
            // code.
            if (json.optInt("code") == 200 && data != null) {
                owner.sendPkData(new Gson().fromJson(data.toString(), PKData.class));
            }
        } catch (org.json.JSONException | JsonSyntaxException e) {
            // Malformed JSON, or data that Gson can't map to PKData, is only logged, and the
            // manager is not called.
            e.printStackTrace();
        }
    }

    /**
     * On a failed request the manager is not called.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
    }
}
