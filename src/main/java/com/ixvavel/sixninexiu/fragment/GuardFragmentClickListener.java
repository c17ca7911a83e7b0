/*
 * Click handler that makes the owning GuardAndManagerFragment select tab index 0, whichever view
 * was clicked.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class GuardFragmentClickListener implements View.OnClickListener {
    GuardFragmentClickListener(GuardAndManagerFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        owner.selectTab(0);
    }

    final GuardAndManagerFragment owner;
}
