/*
 * Keeps the fragment's tab indicator in step with its pager: each page selection moves the
 * indicator to the same position.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.pager.SimplePageChangeListener;

class CupidPageChangeListener extends SimplePageChangeListener {
    final CupidFragment fragment;

    CupidPageChangeListener(CupidFragment fragment) {
        this.fragment = fragment;
    }

    public void onPageSelected(int position) {
        this.fragment.tabIndicator.setCurrentTab(position);
    }
}
