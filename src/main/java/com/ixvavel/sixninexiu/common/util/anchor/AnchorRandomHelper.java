/*
 * Fetches the home lists once per load call and stores one randomly chosen anchor in
 * AnchorInfoHolder. The recommend array is preferred, and an empty or missing one falls back to
 * hot. Missing data, empty lists, a parse error or a failed request leaves the held anchor as it
 * was.
 */
package com.ixvavel.sixninexiu.common.util.anchor;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Random;

import cz.msebera.android.httpclient.Header;

/**
 * Picks a recommended anchor at random from the home lists (recommend first, else hot) and keeps
 * it in AnchorInfoHolder.
 */
public class AnchorRandomHelper {
    private static final String URL_MAIN = "https://api.liveapp.example/v2/main";

    public void load() {
        // Empty parameters: the request carries no user or room.
        HttpClient2.getInstance().get(URL_MAIN, new NSRequestParams(), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                try {
                    JSONObject data = new JSONObject(body).optJSONObject("data");
                    if (data == null) {
                        return;
                    }
                    JSONArray list = data.optJSONArray("recommend");
                    if (list == null || list.length() == 0) {
                        list = data.optJSONArray("hot");
                    }
                    if (list == null || list.length() == 0) {
                        return;
                    }
                    // nextInt(length) gives an index from 0 to length - 1: with 5 anchors, 0 to 4.
                    // An entry that is not an object gives null, and nothing is stored.
                    JSONObject item = list.optJSONObject(new Random().nextInt(list.length()));
                    if (item != null) {
                        AnchorInfo anchor = new Gson().fromJson(item.toString(), AnchorInfo.class);
                        // Tags the pick as coming from "push" before it replaces any earlier one.
                        anchor.setFromSoucre("push");
                        AnchorInfoHolder.anchor = anchor;
                    }
                } catch (Exception e) {
                    // Covers malformed JSON and Gson mapping errors alike.
                    LogUtil.error("AnchorRandomHelper", "bad answer: " + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                LogUtil.warn("random anchor request failed: " + statusCode);
            }
        });
    }
}
