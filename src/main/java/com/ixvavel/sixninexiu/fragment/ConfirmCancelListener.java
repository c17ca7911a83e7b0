/*
 * Dialog callback for a ConfirmFragment: confirming calls the fragment's target with true and the
 * fragment's data, and cancelling does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class ConfirmCancelListener implements RoomNavigator.DialogCallback {
    final ConfirmFragment owner;

    ConfirmCancelListener(ConfirmFragment confirmFragment) {
        this.owner = confirmFragment;
    }

    @Override
    public void confirm(String text) {
        this.owner.target.handleConfirm(true, this.owner.data);
    }

    @Override
    public void cancle() {
    }
}
