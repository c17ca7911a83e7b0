/*
 * Sends a praise for a square row's dynamic through the adapter when its button is tapped. Each
 * dynamic can be praised only once from this list.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.common.util.ClickUtil;

/** The praise button of a row: praises the dynamic once. */
class DynamicPraiseClickListener implements View.OnClickListener {
    final DynamicSquareAdapter adapter;
    final Dynamic dynamic;
    final DynamicSquareAdapter.DynamicViewHolder holder;

    DynamicPraiseClickListener(DynamicSquareAdapter adapter, Dynamic dynamic, DynamicSquareAdapter.DynamicViewHolder holder) {
        this.adapter = adapter;
        this.dynamic = dynamic;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A dynamic already marked praised returns early, and the praise callback sets that mark
        // after a 200. A second tap therefore sends nothing once the first has succeeded.
        if (dynamic.getIspraise() == 1 || ClickUtil.isFastClick()) {
            return;
        }
        // The holder's views are passed so that the answer can update the count and icon in place.
        adapter.praiseDynamic(dynamic, holder.loveNum, holder.loveIcon);
    }
}
