/*
 * Click handler that dismisses the owner's reward close dialog. It does nothing when the dialog is
 * null or not showing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class VoDismissClickListener implements View.OnClickListener {
    VoDismissClickListener(PersonalCenterFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        if (owner.rewardCloseDialog != null && owner.rewardCloseDialog.isShowing()) {
            owner.rewardCloseDialog.dismiss();
        }
    }

    final PersonalCenterFragment owner;
}
