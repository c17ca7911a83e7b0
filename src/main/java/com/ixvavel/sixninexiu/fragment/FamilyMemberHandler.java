/*
 * Loads family member data over HTTP into FamilyMemberFragment. A requestType of 0 is a full load
 * that creates the adapter on first use, or else hands it the new member list. Any other value
 * appends honor and member rows to the existing adapter. After every success the fragment re-reads
 * memberList and honorList from the adapter, increments pageCount and clears loadingMore. The
 * silent flag decides whether the loading view is shown in onStart and hidden afterwards.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.FamilyMemberAdapter;
import com.ixvavel.sixninexiu.bean.FamilyMemberResult;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import cz.msebera.android.httpclient.Header;

class FamilyMemberHandler extends BaseJsonHttpResponseHandler<FamilyMemberResult> {
        final FamilyMemberFragment fragment;
        final boolean silent;
        /**
         * 0 is a full load. Other values append to fragment.adapter, which must already exist from
         * an earlier type-0 success.
         */
        final int requestType;

        FamilyMemberHandler(FamilyMemberFragment familyMemberFragment, boolean z, int i) {
                fragment = familyMemberFragment;
                silent = z;
                requestType = i;
        }

        @Override
        public void onSuccess(int i, Header[] headerArr, String str, FamilyMemberResult familyMemberResult) {
                if (familyMemberResult != null && familyMemberResult.getData() != null) {
                        if (requestType == 0) {
                                // handlerResult is run on the data before the adapter reads it, in
                                // both branches.
                                familyMemberResult.getData().handlerResult();

                                // If the activity is gone the data is dropped, but the counters at
                                // the end of onSuccess still advance.
                                if (fragment.getActivity() != null) {
                                        if (fragment.adapter == null) {
                                                // The first load builds the adapter from the whole
                                                // result, and the fragment then keeps the lists the
                                                // adapter returns.
                                                fragment.adapter = new FamilyMemberAdapter(fragment.getActivity(), familyMemberResult, true);
                                                fragment.memberList = fragment.adapter.getMemberList();
                                                fragment.honorList = fragment.adapter.getHonorList();
                                                fragment.recyclerView.setAdapter(fragment.adapter);
                                        } else {
                                                // A repeated full load passes only the member list
                                                // to the existing adapter; the honor list is not
                                                // handed over again.
                                                fragment.adapter.setMembers(familyMemberResult.getData().getMember());
                                                fragment.memberList = fragment.adapter.getMemberList();
                                                fragment.honorList = fragment.adapter.getHonorList();
                                                if (fragment.getActivity() != null) {
                                                        // The notify runnable is posted through
                                                        // runOnUiThread so the RecyclerView is refreshed on
                                                        // the UI thread.
                                                        fragment.getActivity().runOnUiThread(new FamilyMemberNotifyRunnable(this));
                                                }
                                        }
                                }
                        } else {
                                if (familyMemberResult.getData() != null) {
                                        familyMemberResult.getData().handlerResult();
                                        // Honors and members are appended separately, so a page
                                        // carrying only one of them still adds that one.
                                        if (familyMemberResult.getData().getHonor() != null)
                                                fragment.adapter.addHonorList(familyMemberResult.getData().getHonor());
                                        if (familyMemberResult.getData().getMember() != null) {
                                                fragment.adapter.addMemberList(familyMemberResult.getData().getMember());
                                                fragment.memberList = fragment.adapter.getMemberList();
                                                fragment.honorList = fragment.adapter.getHonorList();
                                        }
                                }
                        }
                } else {
                        // Only a full load reports "no family members" to the user; an empty
                        // load-more reply shows nothing.
                        if (requestType == 0)
                                RoomNavigator.showToast("未找到家族成员！");
                }
                if (!silent)
                        fragment.loadingView.setVisibility(View.GONE);
                fragment.dataLoaded = true;
                // pageCount rises on every success, including null or empty replies: two empty
                // load-more replies advance it by 2.
                fragment.pageCount++;
                // Clearing loadingMore lets another load-more start. onFailure leaves dataLoaded,
                // pageCount and loadingMore unchanged.
                fragment.loadingMore = false;
        }

        @Override
        public void onStart() {
                super.onStart();
                if (!silent)
                        fragment.loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected FamilyMemberResult parseResponse(String str, boolean arg2) {
                try {
                        Gson gson = new Gson();
                        // An empty or null body and any parse exception both give null, which
                        // onSuccess treats as "no data".
                        if (!TextUtils.isEmpty(str))// 合法
                                return gson.fromJson(str, FamilyMemberResult.class);
                        return null;
                } catch (Exception e) {
                        return null;
                }
        }

        @Override
        public void onFailure(int arg0, Header[] arg1, Throwable arg2, String arg3, FamilyMemberResult arg4) {
                if (!silent)
                        fragment.loadingView.setVisibility(View.GONE);
        }
}
