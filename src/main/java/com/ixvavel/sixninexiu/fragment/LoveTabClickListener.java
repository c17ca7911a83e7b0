/*
 * Click listener that switches a LoveAndGuardFragment to its first tab, index 0, whenever the tab
 * view is clicked.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class LoveTabClickListener implements View.OnClickListener {
    final LoveAndGuardFragment fragment;

    LoveTabClickListener(LoveAndGuardFragment loveAndGuardFragment) {
        this.fragment = loveAndGuardFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.selectTab(0);
    }
}
