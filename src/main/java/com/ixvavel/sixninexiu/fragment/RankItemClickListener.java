/*
 * Opens the personal info page for the uid of the rank entry bound to this listener, using the
 * adapter's context and true as the flag. Clicks that ClickUtil.isFastClick reports as too quick
 * are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.common.util.ClickUtil;

class RankItemClickListener implements View.OnClickListener {
    RankItemClickListener(RankListFragment.RankAdapter owner, SoundsRoomRankInfo.DataBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        PersonalInforActivity.start(owner.context, true, bean.getUid());
    }

    final RankListFragment.RankAdapter owner;
    final SoundsRoomRankInfo.DataBean bean;
}
