package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.Dynamic;

/** The comment button of a row: opens the square's comment input for this dynamic. */
class DynamicCommentClickListener implements View.OnClickListener {
    final DynamicSquareAdapter adapter;
    final Dynamic dynamic;

    DynamicCommentClickListener(DynamicSquareAdapter adapter, Dynamic dynamic) {
        this.adapter = adapter;
        this.dynamic = dynamic;
    }

    @Override
    public void onClick(View v) {
        adapter.currentDynamic = dynamic;
        adapter.squareFragment.showCommentInput(dynamic, null);
    }
}
