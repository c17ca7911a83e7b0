/*
 * Click listener for the first tab of AttentionManagementFragment; each click selects tab index 0.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    private final AttentionManagementFragment fragment;

    FirstTabClickListener(AttentionManagementFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.selectTab(0);
    }
}
