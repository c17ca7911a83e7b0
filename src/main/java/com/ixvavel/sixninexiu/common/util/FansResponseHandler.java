/*
 * Parses the ranking reply, appends users to the manager's two shared lists, then builds an
 * adapter over each and sets up the pager. Lists are appended to, not cleared, so a second reply
 * adds to the first.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.adapter.FansListAdapter;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The room's fan ranking: "day" fills this-time's list and "month" this-month's; the pager is then
 * built over the two lists.
 */
class FansResponseHandler extends TextHttpResponseHandler {
    final FansPopupManager manager;

    FansResponseHandler(FansPopupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            // optInt gives 0 when code is missing, so such a reply also counts as an error and
            // only toasts its message.
            if (json.optInt("code") != 200) {
                ToastUtil2.show(json.optString("message"));
                return;
            }
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                addUsers(data.optJSONArray("day"), manager.thisTimeUsers);
                addUsers(data.optJSONArray("month"), manager.thisMonthUsers);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a context no adapter or pager is made, though the lists stay filled.
        if (manager.context == null) {
            return;
        }
        manager.thisTimeAdapter = new FansListAdapter(manager.context, manager.thisTimeUsers);
        manager.thisMonthAdapter = new FansListAdapter(manager.context, manager.thisMonthUsers);
        manager.initPager();
    }

    private void addUsers(JSONArray array, List<UserBase> users) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries that are not JSON objects are skipped.
            if (item != null) {
                users.add(manager.parseUser(item));
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Every failure shows the same timeout toast, whatever its status.
        ToastUtil2.show("连接超时");
    }
}
