/*
 * Turns the ranking reply into RankListFragment's guardList, sets a new RankUserAdapter over it on
 * starListView, and updates the empty state for whichever pager page is showing. An HTTP failure
 * only shows a toast.
 */
package com.ixvavel.sixninexiu.fragment;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.RankUserAdapter;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/** roomRankList answer for the anchor ranking (page 2, 明星榜): code "200" and a data array of users. */
class AnchorRankResponseHandler extends TextHttpResponseHandler {
    final RankListFragment fragment;

    AnchorRankResponseHandler(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        // A reply that arrives after the activity is gone is ignored.
        if (fragment.getActivity() == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            if (!"200".equals(json.optString("code"))) {
                return;
            }
            JSONArray data = json.optJSONArray("data");
            // The list is cleared only after the code check, so a non-200 reply keeps the rows
            // that were already there.
            fragment.guardList.clear();
            for (int i = 0; data != null && i < data.length(); i++) {
                fragment.guardList.add(fragment.parseUser(data.getJSONObject(i)));
            }
            fragment.anchorAdapter = new RankUserAdapter(fragment.context, fragment.guardList, false);
            fragment.starListView.setAdapter(fragment.anchorAdapter);
            // The empty state follows the pager's current page, not necessarily this list's page.
            fragment.updateEmptyState(fragment.fansPager.getCurrentItem());
        } catch (Exception e) {
            // If a parse error happens inside the loop, the users added before it stay in
            // guardList but no new adapter is set.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
        ToastUtil2.show(fragment.getActivity(), "获取排行榜信息失败!");
    }
}
