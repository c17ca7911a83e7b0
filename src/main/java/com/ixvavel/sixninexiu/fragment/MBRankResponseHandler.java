/*
 * Loads the rank list for MbRankFragment. The loading layout is shown when the request starts and
 * hidden on success or failure. A code-200 reply with a non-empty day list goes to setRankList, an
 * empty one swaps the header for the empty view, and other non-null replies toast the server
 * message.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.MBRankResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class MBRankResponseHandler extends BaseJsonHttpResponseHandler<MBRankResultInfo> {
    final MbRankFragment owner;

    MBRankResponseHandler(MbRankFragment mbRankFragment) {
        this.owner = mbRankFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 0 is View.VISIBLE.
        this.owner.loadingLayout.setVisibility(0);
    }

    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    protected MBRankResultInfo parseResponse(String response, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        MBRankResultInfo result = null;
        try {
            result = (MBRankResultInfo) gson.fromJson(response, MBRankResultInfo.class);
            return result;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtil2.showToast(this.owner.getActivity(), "数据解析异常，请重试");
            return result;
        }
    }

    public void onFailure(int statusCode, Header[] headers, Throwable e, String msg, MBRankResultInfo rankResult) {
        this.owner.loadingLayout.setVisibility(View.GONE);
    }

    public void onSuccess(int statusCode, Header[] headers, String msg, MBRankResultInfo rankResult) {
        this.owner.loadingLayout.setVisibility(View.GONE);
        if (rankResult != null && rankResult.getCode() == 200) {
            // Only the day list is read. A missing data object, a null day list or a size of 0 all
            // count as empty.
            if (rankResult.getData() == null || rankResult.getData().getDay() == null || rankResult.getData().getDay().size() <= 0) {
                this.owner.rankListView.removeHeaderView(this.owner.headView);
                this.owner.rankListView.setEmptyView(this.owner.emptyView);
                return;
            }
            this.owner.setRankList(rankResult.getData().getDay());
        } else if (rankResult != null) {
            ToastUtil2.showToast(this.owner.getActivity(), rankResult.getMessage());
        }
    }
}
