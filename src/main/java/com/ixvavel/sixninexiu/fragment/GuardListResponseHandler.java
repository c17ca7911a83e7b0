/*
 * Loads the guard list into its fragment. parseResponse turns the raw JSON into a GuardItemInfo.
 * onSuccess and onFailure both first end the pull-to-refresh and close the loading dialog if it is
 * showing. A success with data refills the fragment's guardList and shows either the list or the
 * empty view. A missing body or missing data gives a toast and the empty view.
 */
package com.ixvavel.sixninexiu.fragment;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.GuardItemInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class GuardListResponseHandler extends BaseJsonHttpResponseHandler<GuardItemInfo> {
    final GuardListFragment fragment;

    GuardListResponseHandler(GuardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected GuardItemInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Log.i("LiveOccupySeatManager", "rawJsonData  ==  " + rawJsonData);
        GuardItemInfo result = null;
        Gson gson = new GsonBuilder().create();
        try {
            // On bad JSON a long retry toast is shown and null is returned, which onSuccess treats
            // like a reply without data.
            result = gson.fromJson(rawJsonData, GuardItemInfo.class);
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
            ToastUtil2.showLong(fragment.getActivity(), "数据解析异常，请重试");
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GuardItemInfo response) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.refreshComplete();
        }
        if (fragment.loadingDialog != null) {
            if (fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
        }
        if (response != null && response.getData() != null) {
            // Clearing before addAll makes each successful reply replace the previous rows rather
            // than append to them, and the same list object is kept.
            fragment.guardList.clear();
            fragment.guardList.addAll(response.getData());
            if (fragment.guardList.size() == 0) {
                fragment.listView.setVisibility(View.GONE);
                fragment.showEmptyView();
            } else {
                // The list is redrawn only while the fragment has an activity. Otherwise guardList
                // is updated but the views are left alone.
                if (fragment.getActivity() != null) {
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Uses the application context rather than the fragment's activity.
            ToastUtil2.show(AppGlobals.appContext, "获取失败请重试!");
            fragment.showEmptyView();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable
            throwable, String rawJsonData, GuardItemInfo errorResponse) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.refreshComplete();
        }
        if (fragment.loadingDialog != null) {
            if (fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
        }
        // Every failure falls back to the empty view, with no toast.
        fragment.showEmptyView();

    }
}
