package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.bean.AdviseAnchorInfo;

/** A recommended anchor tapped on the play-end dialog: the dialog closes and that room opens. */
class RecommendItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final PlayEndDialog dialog;

    RecommendItemClickListener(PlayEndDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AdviseAnchorInfo anchor = (AdviseAnchorInfo) adapter.getData().get(position);
        dialog.dismissDialog();
        RoomNavigator.enterRoom(dialog.activity, anchor.getRid(), anchor.getRoom_type(), "1", anchor.getNickname());
    }
}
