/*
 * Click listener for one rank-list row: it hands the row's user to the fragment's rankCallback and
 * closes the fragment's dialog and panel.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.bean.UserBase;

class RankUserClickListener implements android.view.View.OnClickListener {
    final RankListFragment.RankAdapter adapterHolder;
    final SoundsRoomRankInfo.DataBean data;

    RankUserClickListener(RankListFragment.RankAdapter rankAdapter, SoundsRoomRankInfo.DataBean dataBean) {
        this.adapterHolder = rankAdapter;
        this.data = dataBean;
    }

    @Override
    public void onClick(View v) {
        // The uid goes through Long.valueOf to build the UserBase with the row's nickname; this
        // callback runs before micCallback.dismiss and closePanel.
        this.adapterHolder.rankListFragment.rankCallback.onGiftUserChanged(new UserBase(Long.valueOf(this.data.getUid()).longValue(), this.data.getNickname()));
        this.adapterHolder.rankListFragment.micCallback.dismiss();
        this.adapterHolder.rankListFragment.closePanel();
    }
}
