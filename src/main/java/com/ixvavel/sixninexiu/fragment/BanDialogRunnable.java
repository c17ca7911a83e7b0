package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.BanUniversalBean;
import com.ixvavel.sixninexiu.view.dialog.BanUniversalDialog;

/**
 * Builds the ban dialog at run time, using the owner's activity at that moment, not at
 * construction.
 */
final class BanDialogRunnable implements Runnable {
    final BanUniversalBean bean;
    final BanDialogHolder holder;

    BanDialogRunnable(BanDialogHolder banDialogHolder, BanUniversalBean banUniversalBean) {
        this.holder = banDialogHolder;
        this.bean = banUniversalBean;
    }

    @Override
    public final void run() {
        BanUniversalDialog.create(this.holder.owner.getActivity(), this.bean).show();
    }
}
