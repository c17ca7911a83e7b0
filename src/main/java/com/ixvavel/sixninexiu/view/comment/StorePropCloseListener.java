/*
 * A click listener bound to one StorePropPopup; any click on its view dismisses that popup.
 */
package com.ixvavel.sixninexiu.view.comment;

import android.view.View;

/** Closes the store prop popup. */
class StorePropCloseListener implements View.OnClickListener {
    final StorePropPopup popup;

    StorePropCloseListener(StorePropPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
