/*
 * Reload-button listener that reports the ViewHolder's selected item with its reload option;
 * unlike DialogConfirmClickListener, it leaves the dialog open.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final ViewHolder viewHolder;

    ReloadClickListener(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        this.viewHolder.onOptionSelected(this.viewHolder.selectedItem, this.viewHolder.reloadOption);
    }
}
