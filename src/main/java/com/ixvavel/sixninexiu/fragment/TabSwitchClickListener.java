/*
 * Click listener bound to one tab index; a click moves the owner fragment's view pager to that
 * page.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class TabSwitchClickListener implements View.OnClickListener {
    final int index;
    final TitleNavigatorAdapter2 owner;

    TabSwitchClickListener(TitleNavigatorAdapter2 titleNavigatorAdapter2, int i) {
        this.owner = titleNavigatorAdapter2;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.fragment.viewPager.setCurrentItem(this.index);
    }
}
