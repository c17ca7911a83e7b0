/*
 * Reads the raw response text as JSON rather than the bean argument, turns its data array into
 * GiftWeekItem objects with Gson, and replaces GiftPanel.weekItems with that list.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.bean.GiftWeekItem;
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Answer of activity_robstar/getLastWeekInfoList: last week's star of each week-star gift, shown
 * by the panel's week view when such a gift is picked (GiftPanel.updateWeekInfo).
 */
class LastWeekInfoCallback extends JsonResponseCallback<Object> {
    final GiftPanel panel;

    LastWeekInfoCallback(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, Object bean) {
        try {
            JSONObject json = new JSONObject(responseString);
            JSONArray data = json.optJSONArray("data");
            // A code other than 200, or no data array, leaves the panel's earlier list in place.
            if (json.optInt("code") != 200 || data == null) {
                return;
            }
            // The anonymous TypeToken keeps the element type, so Gson builds GiftWeekItem objects
            // instead of maps.
            List<GiftWeekItem> items = new Gson().fromJson(data.toString(), new TypeToken<List<GiftWeekItem>>() {
            }.getType());
            panel.weekItems = items;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed request leaves the panel as it was.
     */
    @Override
    public void onFailure(int statusCode, String msg) {
    }
}
