/*
 * JSON handler for the heart rank request. It appends the returned users to the rank list
 * fragment's heartList, refreshes the fragment and re-applies the pager's current tab.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.HeartRankBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;

import java.util.List;

class HeartRankResponseHandler extends JsonResponseHandler<HeartRankBean> {
    final RankListFragment fragment;

    HeartRankResponseHandler(RankListFragment rankListFragment) {
        this.fragment = rankListFragment;
    }

    @Override
    public void onSuccess(int i, String str, HeartRankBean HeartRankBean) {
        // Only a non-null bean with code 200 and data is used; any other response, like a failure,
        // leaves the list unchanged.
        if (HeartRankBean != null && HeartRankBean.getCode() == 200 && HeartRankBean.getData() != null) {
            List<UserBase> list2 = HeartRankBean.getData().getList();
            // addAll appends, so a repeated request adds the users again instead of replacing
            // them.
            this.fragment.heartList.addAll(list2);
            this.fragment.notifyDataChanged();
            this.fragment.updateTab(this.fragment.viewPager.getCurrentItem());
        }
    }

    @Override
    public void onFailure(int i, String str) {
    }
}
