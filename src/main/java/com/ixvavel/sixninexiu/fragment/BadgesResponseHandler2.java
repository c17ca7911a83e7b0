/*
 * Parses a badge response with Gson and, when the server reports code 200 with data, stores that
 * data on the owning fragment, marks its badge load state, and shows the badges only if building
 * their URLs succeeds. Bad JSON and non-200 replies end in a toast, and transport failures are
 * ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BadgesResult;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

/**
 * Stores the badge data on the owner when it loads and shows the badges it lists on the me page.
 */
class BadgesResponseHandler2 extends BaseJsonHttpResponseHandler<BadgesResult> {
    final PersonalCenterFragment owner;

    BadgesResponseHandler2(PersonalCenterFragment personalCenterFragment) {
        this.owner = personalCenterFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    protected BadgesResult parseResponse(String response, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        BadgesResult result = null;
        try {
            return (BadgesResult) gson.fromJson(response, BadgesResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return result;
        }
    }

    public void onFailure(int statusCode, Header[] headers, Throwable e, String msg, BadgesResult _result) {
    }

    public void onSuccess(int statusCode, Header[] headers, String msg, BadgesResult _result) {
        // All three checks must pass: a null result from bad JSON, any code other than 200, or
        // missing data each lead to the toast.
        if (_result != null && _result.getCode() == 200 && _result.getData() != null) {
            this.owner.badgesData = _result.getData();
            // The load state is set to 1 before buildBadgeUrls runs, and showBadges is skipped
            // when buildBadgeUrls returns false.
            this.owner.badgeLoadState = 1;
            if (this.owner.buildBadgeUrls()) {
                this.owner.showBadges();
            }
        } else {
            ToastUtil2.showToast(AppGlobals.appContext, "数据请求失败，请刷新页面。");
        }
    }
}
