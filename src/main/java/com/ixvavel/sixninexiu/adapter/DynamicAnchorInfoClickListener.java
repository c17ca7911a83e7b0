/*
 * Opens the personal page of a dynamic's author when the author bar of a square row is tapped. It
 * uses the owning adapter's context.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.Dynamic;

/** The author bar of a row: opens the author's personal page. */
class DynamicAnchorInfoClickListener implements View.OnClickListener {
    final DynamicSquareAdapter adapter;
    final Dynamic dynamic;

    DynamicAnchorInfoClickListener(DynamicSquareAdapter adapter, Dynamic dynamic) {
        this.adapter = adapter;
        this.dynamic = dynamic;
    }

    @Override
    public void onClick(View v) {
        // The uid comes from the dynamic's embedded info at tap time, so it reflects any later
        // change to that object.
        PersonalInforActivity.start(adapter.context, true, dynamic.getInfo().getUid());
    }
}
