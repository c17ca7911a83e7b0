package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;

/** A user on the mic tapped in the gift panel: checked or unchecked as a receiver. */
class MicItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final GiftPanel panel;

    MicItemClickListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= panel.micUsers.size()) {
            return;
        }
        MoreVoiceUserInfo user = panel.micUsers.get(position);
        user.setChecked(!user.isChecked());
        adapter.notifyItemChanged(position);
        panel.updateAllMicChecked();
    }
}
