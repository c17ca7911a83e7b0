/*
 * Click listener for the second tab of AttentionManagementFragment; each click selects tab index
 * 1.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    private final AttentionManagementFragment fragment;

    SecondTabClickListener(AttentionManagementFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.selectTab(1);
    }
}
