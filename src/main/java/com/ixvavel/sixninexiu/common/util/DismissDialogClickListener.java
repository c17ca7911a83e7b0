/*
 * Click handler that dismisses the dialog held by a LoadingDialogHolder, but does nothing when the
 * holder's activity is missing or finishing, or when no dialog is set.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class DismissDialogClickListener
        implements View.OnClickListener {

    final LoadingDialogHolder host;

    DismissDialogClickListener(LoadingDialogHolder host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.activity == null) {
            return;
        }
        if (host.activity.isFinishing()) {
            return;
        }
        if (host.dialog == null) {
            return;
        }
        host.dialog.dismiss();
    }
}
