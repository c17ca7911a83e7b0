/*
 * Fills the fans ranking list from a roomRankList answer. The reply replaces the user list, a new
 * RankUserAdapter over that list is set on the rich list view, and the empty state is redrawn for
 * the pager's current page.
 */
package com.ixvavel.sixninexiu.fragment;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.RankUserAdapter;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/** roomRankList answer for the fans ranking (page 1, 富豪榜): code "200" and a data array of users. */
class FansRankResponseHandler extends TextHttpResponseHandler {
    final RankListFragment fragment;

    FansRankResponseHandler(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        // A fragment that is no longer attached to an activity gets no view updates.
        if (fragment.getActivity() == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            // optString turns a numeric code into text, so both 200 and "200" pass. Any other code
            // leaves the list as it was and shows no message.
            if (!"200".equals(json.optString("code"))) {
                return;
            }
            JSONArray data = json.optJSONArray("data");
            fragment.userList.clear();
            for (int i = 0; data != null && i < data.length(); i++) {
                fragment.userList.add(fragment.parseUser(data.getJSONObject(i)));
            }
            fragment.fansAdapter = new RankUserAdapter(fragment.context, fragment.userList, false);
            fragment.richListView.setAdapter(fragment.fansAdapter);
            fragment.updateEmptyState(fragment.fansPager.getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
        ToastUtil2.show(fragment.getActivity(), "获取排行榜信息失败!");
    }
}
