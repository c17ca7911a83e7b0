/*
 * Parses the version answer, which may carry the version as data.version or as data itself. It
 * calls GiftPanel.loadAllGiftList when a fetch is needed, and it stores the new version before
 * that fetch starts.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.AppConfig;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Answer of common/giftVersion: when the gift list's version differs from the kept one (or no
 * list is kept), the panel fetches the whole list again (AllGiftListCallback keeps it).
 */
class GiftVersionCallback extends TextHttpResponseHandler {
    final GiftPanel panel;

    GiftVersionCallback(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (responseString == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(responseString);
            if (json.optInt("code") != 200) {
                return;
            }
            JSONObject data = json.optJSONObject("data");
            // For {"code":200,"data":{"version":"7"}} this gives "7". For {"code":200,"data":"7"}
            // it also gives "7", because optJSONObject returns null when data is a string.
            String version = data != null ? data.optString("version") : json.optString("data");
            AppConfig config = AppConfig.getInstance();
            // An empty kept list forces a fetch even when the versions match.
            if (!TextUtils.equals(version, config.getGiftVersion()) || TextUtils.isEmpty(config.getGiftListResult())) {
                config.setGiftVersion(version);
                panel.loadAllGiftList();
            }
        } catch (Exception e) {
            // A body that isn't valid JSON is only printed; no fetch is started and the kept
            // version is unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }
}
