/*
 * Turns a tap on a square row's follower count into a follow request made through the adapter. It
 * hands over the row holder's follow views so that the answer can update them.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.common.util.ClickUtil;

/** The follower count of a row: follows the dynamic's author. */
class DynamicFollowClickListener implements View.OnClickListener {
    final DynamicSquareAdapter adapter;
    final Dynamic dynamic;
    final DynamicSquareAdapter.DynamicViewHolder holder;

    DynamicFollowClickListener(DynamicSquareAdapter adapter, Dynamic dynamic, DynamicSquareAdapter.DynamicViewHolder holder) {
        this.adapter = adapter;
        this.dynamic = dynamic;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Repeated taps inside the debounce window are dropped, so one burst of taps sends only
        // one request.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // The views are read from the holder when the tap happens, so the callback gets the follow
        // views the holder has at that moment.
        adapter.followAnchor(dynamic, holder.attentionNum, holder.attentionIcon, holder.attentionNumLayout, holder.attentionNumLine);
    }
}
