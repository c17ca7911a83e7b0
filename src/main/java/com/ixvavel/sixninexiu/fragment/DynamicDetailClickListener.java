/*
 * Click listener holding one Dynamic item; a click asks the anchor dynamic detail fragment to open
 * that item's detail, passing false and true as its two flags.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.bean.Dynamic;

class DynamicDetailClickListener implements View.OnClickListener {
    final Dynamic dynamic;
    final AnchorDynamicDetailFragment owner;

    DynamicDetailClickListener(AnchorDynamicDetailFragment anchorDynamicDetailFragment, Dynamic dynamic) {
        this.owner = anchorDynamicDetailFragment;
        this.dynamic = dynamic;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.owner.openDynamicDetail(this.dynamic, false, true);
    }
}
