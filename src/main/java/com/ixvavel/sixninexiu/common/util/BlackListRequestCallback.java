/*
 * Receives the result of a blacklist request. Every outcome first dismisses the loading indicator.
 * On success the result is stored on the owning BlackListCallback and shown through a new
 * PKBlackListAdapter when it holds at least one entry; otherwise the list view is hidden.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.ListView;

import com.ixvavel.sixninexiu.adapter.viewholder.PKBlackListAdapter;
import com.ixvavel.sixninexiu.bean.PKAddBlackListItemBean;

class BlackListRequestCallback implements RequestManager.RequestCallback2 {

    final ListView listView;
    final BlackListCallback owner;

    BlackListRequestCallback(BlackListCallback blackListCallback, ListView listView) {
        owner = blackListCallback;
        this.listView = listView;
    }

    @Override
    public void onFailure(int flag, String errorMsg) {
        RequestManager.dismissLoading();
    }

    @Override
    public void error() {
        RequestManager.dismissLoading();
    }

    @Override
    public <T> void onSuccess(T t, String flag) {
        RequestManager.dismissLoading();
        // The cast requires the request to deliver a PKAddBlackListItemBean; the result is stored
        // even when it turns out empty.
        owner.blackListBean = (PKAddBlackListItemBean) t;
        if (owner.blackListBean != null && owner.blackListBean.getData().size() > 0) {
            listView.setAdapter(new PKBlackListAdapter(owner.context, owner.blackListBean, owner));
        } else {
            listView.setVisibility(View.GONE);
        }
    }
}
