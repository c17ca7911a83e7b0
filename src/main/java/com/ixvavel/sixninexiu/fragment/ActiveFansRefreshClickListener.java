/*
 * Click listener that asks the fragment's refresh controller to reload, whatever view was clicked.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class ActiveFansRefreshClickListener implements View.OnClickListener {
    final ActiveFansFragment fragment;

    ActiveFansRefreshClickListener(ActiveFansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.refreshController.refresh();
    }
}
