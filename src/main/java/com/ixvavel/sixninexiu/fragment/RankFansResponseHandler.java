/*
 * Text handler for the fan ranking request that parses the JSON body itself. Code 200 fills the
 * rank list fragment's dayList from data.day and monthList from data.month, one user at a time
 * through parseUser. It then hides the loading view, clears the loading flag, and refreshes the
 * lists and the current tab. Any other code, or a JSON error, shows a failure toast instead.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RankFansResponseHandler extends TextHttpResponseHandler {
    final RankListFragment fragment;

    RankFansResponseHandler(RankListFragment rankListFragment) {
        this.fragment = rankListFragment;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
        ToastUtil2.show(AppGlobals.appContext, "获取粉丝排行榜信息失败!");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // The code is compared as text; optString turns a numeric 200 into "200", so both
            // forms match.
            String optString = jSONObject.optString("code");
            if (TextUtils.equals("200", optString)) {
                jSONObject = jSONObject.optJSONObject("data");
                // day uses getJSONArray, which throws JSONException when the key is missing and
                // lands in the catch; month uses optJSONArray and is simply skipped when absent.
                JSONArray jSONArray = jSONObject.getJSONArray("day");
                if (jSONArray != null) {
                    // The status parameter i is reused as the loop index.
                    for (i = 0; i < jSONArray.length(); i++) {
                        this.fragment.dayList.add(this.fragment.parseUser(jSONArray.getJSONObject(i)));
                    }
                }
                jSONArray = jSONObject.optJSONArray("month");
                if (jSONArray != null) {
                    for (i = 0; i < jSONArray.length(); i++) {
                        // Users are appended, so entries already in the lists stay.
                        this.fragment.monthList.add(this.fragment.parseUser(jSONArray.getJSONObject(i)));
                    }
                }
                // 8 is View.GONE; the view is hidden only on the 200 path.
                this.fragment.loadingView.setVisibility(8);
                this.fragment.loading = false;
                this.fragment.refreshLists();
                this.fragment.updateTab(this.fragment.viewPager.getCurrentItem());
                return;
            }
            // For a non-200 code the toast shows the code, and the loading view and flag are left
            // unchanged.
            ToastUtil2.show(AppGlobals.appContext, "获取信息失败!错误代码:" + optString);
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil2.show(AppGlobals.appContext, "获取粉丝排行榜信息失败!");
        }
    }
}
