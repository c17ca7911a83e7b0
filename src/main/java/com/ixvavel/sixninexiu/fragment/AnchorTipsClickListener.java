/*
 * On a click, reads the anchor-dynamic tip text from the host fragment's resources and shows it
 * through RoomNavigator, using the fragment's current activity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class AnchorTipsClickListener implements View.OnClickListener {
    final AttentionDynamicFragment fragment;

    AnchorTipsClickListener(AttentionDynamicFragment attentionDynamicFragment) {
        this.fragment = attentionDynamicFragment;
    }

    @Override
    public void onClick(View v) {
        RoomNavigator.showTip(this.fragment.getActivity(), this.fragment.getString(R.string.anchor_dynamic_tips));
    }
}
