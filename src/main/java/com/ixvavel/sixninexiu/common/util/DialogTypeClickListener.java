/*
 * Click handler that returns a type dialog to type 0: if the static TypeDialogHelper.currentType
 * is already 0 it shows the default view, otherwise it switches to type 0.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class DialogTypeClickListener implements BaseDialog.ClickTypeListener {
    final TypeDialogHelper helper;

    DialogTypeClickListener(TypeDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClickType(int type) {
        if (TypeDialogHelper.currentType == 0) {
            this.helper.showDefault();
        } else {
            this.helper.switchType(0);
        }
    }
}
