/*
 * Receives paged family-member search results and feeds them into the search fragment's list.
 * parseResponse turns the body into a result, and onSuccess then either replaces the member list
 * and creates or refreshes the adapter on the first page, or appends members on later pages. The
 * page counter and isLoading flag live on the fragment and are updated at the end of each
 * successful reply.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.FamilyMemberAdapter;
import com.ixvavel.sixninexiu.bean.FamilyMemberInfo;
import com.ixvavel.sixninexiu.bean.FamilyMemberResult;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import cz.msebera.android.httpclient.Header;

import java.util.List;

class FamilyMemberResponseHandler extends BaseJsonHttpResponseHandler<FamilyMemberResult> {
    final FamilyMemberSearchFragment fragment;
    // When false, the loading view is shown while the request runs
    final boolean showLoading;

    FamilyMemberResponseHandler(FamilyMemberSearchFragment fragment, boolean showLoading) {
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, FamilyMemberResult errorResponse) {
        if (!this.showLoading) {
            this.fragment.loadingView.setVisibility(8);
        }

    }

    public void onStart() {
        super.onStart();
        if (!this.showLoading) {
            this.fragment.loadingView.setVisibility(0);
        }

    }

    public void onSuccess(int statusCode, Header[] headers, String responseString, FamilyMemberResult result) {
        if (result != null) {
            // Page 0 replaces the member list outright; an existing adapter is reused and given
            // the new members instead of being rebuilt.
            if (this.fragment.page == 0 && result.getData() != null) {
                this.fragment.members = result.getData().getMember();
                if (this.fragment.getActivity() != null) {
                    if (this.fragment.resultAdapter == null) {
                        this.fragment.resultAdapter = new FamilyMemberAdapter(this.fragment.getActivity(), result, false);
                        result.getData().handlerResult();
                        this.fragment.listView.setAdapter(this.fragment.resultAdapter);
                    } else {
                        this.fragment.resultAdapter.updateMembers(result.getData().getMember());
                        result.getData().handlerResult();
                        if (this.fragment.getActivity() != null) {
                            // The adapter refresh is posted to the UI thread, and only while the
                            // fragment is still attached.
                            this.fragment.getActivity().runOnUiThread(new NotifyAdapterRunnable(this));
                        }
                    }
                }
            } else if (result.getData() != null) {
                List memberList = result.getData().getMember();

                // Appends each member to the list captured on the first page; a null member list
                // adds nothing, but handlerResult and the refresh still run.
                for (int i = 0; memberList != null && i < memberList.size(); ++i) {
                    this.fragment.members.add((FamilyMemberInfo) memberList.get(i));
                }

                result.getData().handlerResult();
                if (this.fragment.getActivity() != null) {
                    this.fragment.getActivity().runOnUiThread(new NotifyAdapterRunnable2(this));
                }
            }
        } else if (this.fragment.page == 0) {
            // A null result, from an empty body or a parse failure, shows this not-found message
            // only on the first page; later pages stay silent.
            RoomNavigator.showMessage("未找到家族成员!");
        }

        if (!this.showLoading) {
            this.fragment.loadingView.setVisibility(8);
        }

        // Runs for every successful reply, even an empty one, so a not-found first reply still
        // moves page from 0 to 1.
        this.fragment.page++;
        this.fragment.isLoading = false;
    }

    protected FamilyMemberResult parseResponse(String rawJson, boolean isFailure) {
        try {
            Gson gson = new Gson();
            FamilyMemberResult parsed;
            // An empty body returns null without calling Gson, and any parse exception also yields
            // null instead of propagating.
            if (!TextUtils.isEmpty(rawJson)) {
                parsed = (FamilyMemberResult) gson.fromJson(rawJson, FamilyMemberResult.class);
                return parsed;
            } else {
                parsed = null;
                return parsed;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
