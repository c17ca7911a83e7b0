/*
 * Parses the getBagGiftList answer, replaces the panel's bag gifts with the returned data array,
 * then redraws the bag page through refreshBagGifts; network failures are ignored and the bag
 * keeps its old contents.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** Answer of getBagGiftList: the gifts in the user's bag (with their counts) fill the bag page. */
class BagGiftCallback extends TextHttpResponseHandler {
    final GiftPanel panel;

    BagGiftCallback(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (responseString == null || panel.context == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(responseString);
            // A non-200 code returns before the bag is touched, and the catch below does the same
            // for malformed JSON.
            if (json.optInt("code") != 200) {
                return;
            }
            JSONArray data = json.optJSONArray("data");
            // A missing data array gives null here, so the bag is cleared and redrawn empty
            // instead of being left as before.
            List<GiftInfo> gifts = data == null ? null : new Gson().<List<GiftInfo>>fromJson(data.toString(),
                    new TypeToken<List<GiftInfo>>() {
                    }.getType());
            panel.bagGifts.clear();
            if (gifts != null) {
                panel.bagGifts.addAll(gifts);
            }
            panel.refreshBagGifts(panel.bagGifts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }
}
