/*
 * Handles the HTTP response for HotListFragment's hot list. The body is parsed with Gson into
 * MoreTypeResultInfo. Non-empty hot entries are appended to the owner's hotList and the page index
 * advances. On success and failure alike, the owner's refresh layout is told that both refresh and
 * load-more have finished.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class HotListResponseHandler extends BaseJsonHttpResponseHandler<MoreTypeResultInfo> {
    final HotListFragment owner;

    HotListResponseHandler(HotListFragment hotListFragment) {
        this.owner = hotListFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected MoreTypeResultInfo parseResponse(String str, boolean z) {
        MoreTypeResultInfo moreTypeResultInfo = null;
        Gson gson = new GsonBuilder().create();
        try {
            moreTypeResultInfo = gson.fromJson(str, MoreTypeResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // A malformed body shows a parse-error toast and yields null, which onSuccess treats
            // as nothing to add.
            ToastUtil2.show(this.owner.getActivity(), "数据解析异常，请重试");
            return moreTypeResultInfo;
        }
        return moreTypeResultInfo;
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str, MoreTypeResultInfo moreTypeResultInfo) {
        // Stays true unless a response arrived with a code other than 200; it is the argument
        // given to loadMoreComplete.
        boolean z = true;
        if (moreTypeResultInfo == null || moreTypeResultInfo.getCode() != 200 || moreTypeResultInfo.getData() == null || moreTypeResultInfo.getData().getHot() == null || moreTypeResultInfo.getData().getHot().size() <= 0) {
            // Example: code 500 shows a toast with the code and message and sets z to false. A
            // null result, or code 200 with an empty hot list, leaves z true and adds nothing.
            if (moreTypeResultInfo != null && moreTypeResultInfo.getCode() != 200) {
                z = false;
                ToastUtil2.show(this.owner.getActivity(), "服务器异常   code = " + moreTypeResultInfo.getCode() + "  " + moreTypeResultInfo.getMessage());
            }
        } else {
            this.owner.hotList.addAll(moreTypeResultInfo.getData().getHot());
            if (this.owner.adapter != null) {
                this.owner.adapter.notifyDataSetChanged();
                // The page advances only when the adapter exists; without an adapter the items are
                // still added, but the next request reuses the same page.
                this.owner.pageIndex++;
            }
        }
        if (this.owner.refreshLayout != null) {
            this.owner.refreshLayout.refreshComplete();
            this.owner.refreshLayout.loadMoreComplete(z);
        }
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, String str, MoreTypeResultInfo moreTypeResultInfo) {
        if (this.owner.refreshLayout != null) {
            this.owner.refreshLayout.refreshComplete();
            // Failure passes true, the same value as a success without a server error.
            this.owner.refreshLayout.loadMoreComplete(true);
        }
    }
}
