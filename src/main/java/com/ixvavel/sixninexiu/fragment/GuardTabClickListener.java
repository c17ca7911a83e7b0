/*
 * Click listener that switches a GuardAndManagerFragment to tab 1, the same selectTab call the
 * pager listener makes for page 1.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class GuardTabClickListener implements View.OnClickListener {
    final GuardAndManagerFragment fragment;

    GuardTabClickListener(GuardAndManagerFragment guardAndManagerFragment) {
        this.fragment = guardAndManagerFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.selectTab(1);
    }
}
