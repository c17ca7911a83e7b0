/*
 * Forwards a click on its view to the account-hide bottom dialog by calling hide(false).
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class AccountHideClickListener implements View.OnClickListener {
    final AccountHideBottomDialog dialog;


    AccountHideClickListener(AccountHideBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.hide(false);
    }
}
