package com.ixvavel.sixninexiu.fragment;

import android.view.View;

/**
 * The popup's cancel text: closes the host list without choosing anyone.
 */
class ConfirmClickListener implements View.OnClickListener {
    final HostListPopupFragment fragment;

    ConfirmClickListener(HostListPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().finish();
        }
    }
}
