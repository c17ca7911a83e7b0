/*
 * Loads the mic-order ranking list. parseResponse turns the body into rank info and rethrows
 * malformed JSON. onSuccess puts the returned data into the fragment, builds a new adapter, shows
 * the list and hides the loading view. A non-200 code shows a toast with the code, while a null
 * body or a finished activity changes nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

class RankResponseHandler extends BaseJsonHttpResponseHandler<SoundsRoomRankInfo> {
    final RankListFragment owner;

    RankResponseHandler(RankListFragment rankListFragment) {
        owner = rankListFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, SoundsRoomRankInfo response) {
        // The response is ignored if the body was empty or the activity is gone or finishing, so no
        // views are touched after teardown.
        if (response != null && owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            if (response.getCode() == 200) {
                if (owner.rankList == null) {
                    owner.rankList = new ArrayList<>();
                } else {
                    owner.rankList.clear();
                }
                // After this line, rankList refers to the response's own data list.
                owner.rankList = response.getData();
                // A fresh adapter is built for each response and then set on the list view.
                owner.rankAdapter = owner.new RankAdapter(owner.getActivity(), owner.rankList);
                owner.rankAdapter.notifyDataSetChanged();
                owner.fansListView.setAdapter(owner.rankAdapter);
                owner.updateEmptyState(0);
                // Message 1 is posted to the fragment's handler one second later.
                owner.handler.sendEmptyMessageDelayed(1, 1000L);
                // 8 is View.GONE, so the loading layout takes no space once data arrives.
                owner.loadingLayout.setVisibility(8);
                // isFirstLoad is cleared only after a successful 200 response.
                owner.isFirstLoad = false;
                return;
            }
            ToastUtil2.show(owner.getActivity(), "获取麦序信息出错 code ==" + response.getCode());
        }
    }

    @Override
    protected SoundsRoomRankInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // Malformed JSON is logged and rethrown, so it reaches onFailure.
        Gson gson = new GsonBuilder().create();
        SoundsRoomRankInfo soundsRoomRankInfo = null;
        try {
            soundsRoomRankInfo = (SoundsRoomRankInfo) gson.fromJson(rawJsonData, SoundsRoomRankInfo.class);
        } catch (JsonSyntaxException fe) {
            fe.printStackTrace();
            throw fe;
        }
        return soundsRoomRankInfo;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, SoundsRoomRankInfo response) {
        // Every transport or parse failure shows a retry toast.
        ToastUtil2.show(owner.getActivity(), "获取麦序信息出错,请重试!");
    }
}
