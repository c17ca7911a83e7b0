/*
 * Loads one page of family members into RefreshableListFragment's RecyclerView. onStart and
 * onFailure manage the refresh indicator and progress bar. onSuccess builds a new
 * FamilyMemberAdapter for page 0 or appends to the existing adapter for later pages, then advances
 * the page counter. The owner's page, adapter and recyclerView fields are state this handler both
 * reads and writes.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.FamilyMemberAdapter;
import com.ixvavel.sixninexiu.bean.FamilyManagerResult;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import cz.msebera.android.httpclient.Header;

class FamilyMembersHandler extends BaseJsonHttpResponseHandler<FamilyManagerResult> {
    private final RefreshableListFragment owner;
    /**
     * When false, this handler shows the owner's progressBar on start and hides it on finish. When
     * true, the bar is left untouched.
     */
    private final boolean showProgress;
    FamilyMembersHandler(RefreshableListFragment owner, boolean showProgress) {
        this.owner = owner;
        this.showProgress = showProgress;
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, FamilyManagerResult response) {
        if (owner.refreshLayout != null) {
            owner.refreshLayout.finishRefresh(true);
        }
        if (null != response) {
            // Page 0 replaces the adapter, so a refresh starts from a fresh list. If the fragment
            // is detached, no adapter is created.
            if (owner.page == 0) {
                if (owner.getActivity() != null) {
                    owner.adapter = new FamilyMemberAdapter(owner.getActivity(), response.getData(), owner.familyId, owner.memberType);
                    owner.recyclerView.setAdapter(owner.adapter);
                }
            } else {
                // Later pages append to the adapter built on page 0; a null data list is skipped.
                if ( response.getData() != null ) {
                    owner.adapter.addData(response.getData());
                }
            }
        } else {
            RoomNavigator.showMessage("没有家族成员！");
        }
        if (!showProgress) {
            owner.progressBar.setVisibility(View.GONE);
        }
        // page advances after every successful response, even a null one. For example, after page
        // 0 loads, the next request uses page 1. onFailure leaves it unchanged.
        owner.page++;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!showProgress) {
            owner.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected FamilyManagerResult parseResponse(String rawJsonData, boolean isFailure) {
        try {
            Gson gson  = new Gson();
            FamilyManagerResult result = null ;
            // An empty body yields null, which onSuccess reports as having no family members. Any
            // parse exception is rethrown wrapped in a RuntimeException.
            if (!TextUtils.isEmpty(rawJsonData)) {
                result = gson.fromJson(rawJsonData, FamilyManagerResult.class);
            }
            return result;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, FamilyManagerResult response) {
        if (owner.refreshLayout != null) {
            owner.refreshLayout.finishRefresh(true);
        }
        if (!showProgress) {
            owner.progressBar.setVisibility(View.GONE);
        }
    }
}
