/*
 * Tapping an anchor's remind button in the focus section asks the owning AnchorListAdapter to
 * request the opposite state. A remindStatus of 1 requests false (turn off), and any other value
 * requests true. The row checkbox and the anchor info are passed so the response can update them.
 */
package com.ixvavel.sixninexiu.adapter;

import android.util.Log;
import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorInfo;

/**
 * 关注版块项  主播按钮点击监听
 */
class FocusAnchorClickListener implements View.OnClickListener {

    /** 点击处理 */

    private final AnchorInfo info;

    final AnchorListAdapter owner;

    private final AnchorListAdapter.AnchorViewHolder holder;

    FocusAnchorClickListener(final AnchorListAdapter owner, final AnchorListAdapter.AnchorViewHolder holder,
                             final AnchorInfo info) {
        this.owner = owner;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Log.i("FocusAnchor", "onClick = ");

        this.owner.requestRemind(this.holder.checkbox,
                this.info.getRemindStatus() != 1, this.info);
    }
}
