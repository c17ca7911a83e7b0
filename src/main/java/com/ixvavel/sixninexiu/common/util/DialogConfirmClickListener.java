/*
 * Confirm-button listener for a ViewHolder dialog: it reports the selected item with the confirm
 * option, then dismisses the dialog if it is still showing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {
    final ViewHolder viewHolder;

    DialogConfirmClickListener(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        this.viewHolder.onOptionSelected(this.viewHolder.selectedItem, this.viewHolder.confirmOption);
        if (this.viewHolder.dialog.isShowing()) {
            this.viewHolder.dialog.dismiss();
        }
    }
}
