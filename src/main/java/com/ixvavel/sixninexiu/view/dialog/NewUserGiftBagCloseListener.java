/*
 * Close button handler for the new-user gift bag dialog; it only dismisses, with no tracking
 * event.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class NewUserGiftBagCloseListener implements View.OnClickListener {

    final NewUserGiftBagDialog dialog;

    NewUserGiftBagCloseListener(NewUserGiftBagDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
