/*
 * Switches the ViewPager of a TabFragment's parent to the page index fixed when the listener was
 * built, so each tab view gets its own instance.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final TabFragment fragment;
    final int index;

    TabClickListener(TabFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        this.fragment.parent.viewPager.setCurrentItem(this.index);
    }
}
