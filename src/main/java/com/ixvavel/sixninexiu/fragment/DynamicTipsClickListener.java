/*
 * Click listener that shows the anchor dynamic tips text, read from string resources, in a tips
 * dialog on the owning fragment's activity. The owner must still be attached, because getString
 * throws when it is not.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class DynamicTipsClickListener implements View.OnClickListener {
    final AttentionDynamicFragment owner;

    DynamicTipsClickListener(AttentionDynamicFragment attentionDynamicFragment) {
        this.owner = attentionDynamicFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        RoomNavigator.showTips(this.owner.getActivity(), this.owner.getString(R.string.anchor_dynamic_tips));
    }
}
