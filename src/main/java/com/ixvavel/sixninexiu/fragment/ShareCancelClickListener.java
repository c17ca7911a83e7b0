/*
 * Dismisses the given ShareAlerDialog when its cancel text is clicked; if the dialog is null, the
 * click does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.view.ShareAlerDialog;

/** The share dialog's cancel text: closes the dialog. */
class ShareCancelClickListener implements View.OnClickListener {
    final MicroVideoPlayFragment fragment;
    final ShareAlerDialog dialog;

    ShareCancelClickListener(MicroVideoPlayFragment fragment, ShareAlerDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
