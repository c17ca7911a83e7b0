/*
 * Click listener that starts payment by calling the pay dialog's pay method on any click.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class PayClickListener implements View.OnClickListener {

    final PayDialog payDialog;

    @Override
    public final void onClick(View view) {
        payDialog.pay();
    }

    PayClickListener(PayDialog payDialog) {
        this.payDialog = payDialog;
    }
}
