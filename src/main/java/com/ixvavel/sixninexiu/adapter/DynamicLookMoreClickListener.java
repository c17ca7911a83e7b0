package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.activity.DynamicDetailActivity;
import com.ixvavel.sixninexiu.bean.Dynamic;

/** The "look more" link of a row: opens the dynamic's detail page; the dynamic becomes the adapter's current one. */
class DynamicLookMoreClickListener implements View.OnClickListener {
    final DynamicSquareAdapter adapter;
    final Dynamic dynamic;

    DynamicLookMoreClickListener(DynamicSquareAdapter adapter, Dynamic dynamic) {
        this.adapter = adapter;
        this.dynamic = dynamic;
    }

    @Override
    public void onClick(View v) {
        adapter.currentDynamic = dynamic;
        DynamicDetailActivity.start(adapter.context, dynamic, null);
    }
}
