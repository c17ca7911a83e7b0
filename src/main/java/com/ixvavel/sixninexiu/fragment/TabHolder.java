package com.ixvavel.sixninexiu.fragment;

import android.view.View;

/**
 * Holds one tab view of a PagerOwnerFragment; tapping it shows that page.
 */
class TabHolder {
    final PagerOwnerFragment owner;
    final View tabView;

    TabHolder(PagerOwnerFragment owner, View tabView, int position) {
        this.owner = owner;
        this.tabView = tabView;
        tabView.setOnClickListener(new TabClickListener2(this, position));
    }
}
