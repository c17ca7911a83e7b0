/*
 * Switches the owner's ViewPager to the tab index that was captured when this listener was
 * created.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class TabClickListener2 implements View.OnClickListener {
    final TabHolder holder;
    final int index;

    TabClickListener2(TabHolder tabHolder, int position) {
        this.holder = tabHolder;
        this.index = position;
    }

    @Override
    public void onClick(View v) {
        this.holder.owner.viewPager.setCurrentItem(this.index);
    }
}
