/*
 * When the pay dialog is dismissed, it resets the PayDialogFragment's pay index to -1, which is
 * not a list position, through the static updatePayIndex accessor.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.DialogInterface;

final class PopupDismissListener3 implements DialogInterface.OnDismissListener {
        final PayDialogFragment owner;

        @Override
        public final void onDismiss(DialogInterface dialog) {
                PayDialogFragment.updatePayIndex(owner, -1);
        }

        PopupDismissListener3(PayDialogFragment payDialogFragment) {
                owner = payDialogFragment;
        }

}
