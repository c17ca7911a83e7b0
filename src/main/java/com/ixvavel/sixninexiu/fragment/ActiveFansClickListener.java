/*
 * Retries loading the active-fans list: a click puts the fragment's empty view into its loading
 * state, then asks the list presenter to reload.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class ActiveFansClickListener implements View.OnClickListener {

    final ActiveFansFragment fragment;

    ActiveFansClickListener(ActiveFansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.emptyView.showLoading();
        fragment.listPresenter.reload();
    }
}
