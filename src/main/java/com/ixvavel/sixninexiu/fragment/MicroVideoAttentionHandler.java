/*
 * Parses the followed-micro-video response with Gson and applies it to a
 * MicroVideoAttentionFragment. On success it ends the refresh and appends videos to the fragment's
 * list. It then advances the page and shows the no-data view when the list is empty.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.MicroVideoAdapter2;
import com.ixvavel.sixninexiu.bean.MicroVideoAttentionBean;

import cz.msebera.android.httpclient.Header;

class MicroVideoAttentionHandler extends BaseJsonHttpResponseHandler<MicroVideoAttentionBean> {
    final MicroVideoAttentionFragment owner;

    MicroVideoAttentionHandler(MicroVideoAttentionFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str, MicroVideoAttentionBean microVideoAttentionBean) {
        this.owner.refreshView.refreshComplete();
        // Load-more state is reset on success; onFailure only completes the refresh.
        this.owner.refreshView.setIsLoadMore(false);
        // Only a non-null bean with code 200 updates the list; otherwise just the refresh state
        // changes.
        if (microVideoAttentionBean != null && microVideoAttentionBean.getCode() == 200) {
            // The adapter is created on the first successful response, wrapping the fragment's
            // videoList, and attached to refreshView.
            if (this.owner.adapter == null) {
                MicroVideoAttentionFragment microVideoAttentionFragment = this.owner;
                microVideoAttentionFragment.adapter = new MicroVideoAdapter2(microVideoAttentionFragment.videoList, this.owner, this.owner.getActivity());
                this.owner.refreshView.setAdapter(this.owner.adapter);
            }
            // Any non-null data list is appended and advances page by one, so an empty list still
            // moves to the next page.
            if (!(microVideoAttentionBean.getData() == null || microVideoAttentionBean.getData().size() < 0)) {
                this.owner.videoList.addAll(microVideoAttentionBean.getData());
                this.owner.adapter.notifyDataSetChanged();
                this.owner.page = this.owner.page + 1;
            }
            if (this.owner.videoList == null || this.owner.videoList.size() <= 0) {
                // 0 and 8 are View.VISIBLE and View.GONE.
                this.owner.noDataView.setVisibility(0);
            } else {
                this.owner.noDataView.setVisibility(8);
            }
        }
    }

    @Override
    protected MicroVideoAttentionBean parseResponse(String str, boolean z) throws Throwable {
        Gson gson = new GsonBuilder().create();
        MicroVideoAttentionBean bean;
        try {
            bean = gson.fromJson(str, MicroVideoAttentionBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            bean = null;
        }
        return bean;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, String str, MicroVideoAttentionBean microVideoAttentionBean) {
        this.owner.refreshView.refreshComplete();
        if (this.owner.videoList == null || this.owner.videoList.size() <= 0) {
            this.owner.noDataView.setVisibility(0);
        } else {
            this.owner.noDataView.setVisibility(8);
        }
    }
}
