/*
 * Click listener bound to one Dynamic item: a tap hands that item to the anchor dynamic detail
 * fragment's onDynamicAction, with both boolean flags set true.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.bean.Dynamic;

class DynamicClickListener implements View.OnClickListener {
    final Dynamic dynamic;
    final AnchorDynamicDetailFragment fragment;

    DynamicClickListener(AnchorDynamicDetailFragment anchorDynamicDetailFragment, Dynamic dynamic) {
        this.fragment = anchorDynamicDetailFragment;
        this.dynamic = dynamic;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onDynamicAction(this.dynamic, true, true);
    }
}
