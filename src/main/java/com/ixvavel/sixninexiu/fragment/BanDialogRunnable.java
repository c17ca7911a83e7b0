/*
 * Runnable that, when run, builds a ban dialog from the stored bean and shows it on the owner
 * fragment's activity.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.bean.BanUniversalBean;
import com.ixvavel.sixninexiu.view.dialog.BanUniversalDialog;

final class BanDialogRunnable implements Runnable {
    final BanUniversalBean bean;
    final Fragment owner;

    BanDialogRunnable(Fragment owner, BanUniversalBean banUniversalBean) {
        this.owner = owner;
        this.bean = banUniversalBean;
    }

    @Override
    public final void run() {
        // The activity is read at run time rather than at construction, so a delayed post uses
        // whatever activity the fragment has then.
        BanUniversalDialog.create(this.owner.getActivity(), this.bean).show();
    }
}
