/*
 * Click handler for PopupDialog buttons. In confirm mode it submits the owner's report content
 * through a ShuMeiHelper, sets sceneType to 5 and cancels the dialog. Otherwise it only cancels
 * the dialog if it is showing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.ixvavel.sixninexiu.common.ShuMeiHelper;

class DialogClickListener implements View.OnClickListener {
    final PopupDialog owner;
    final boolean cancelOnConfirm;

    DialogClickListener(PopupDialog popupDialog, boolean cancelOnConfirm) {
        owner = popupDialog;
        this.cancelOnConfirm = cancelOnConfirm;
    }

    @Override
    public void onClick(View view) {
        if (cancelOnConfirm) {
            // The helper is created on the first confirm and reused on later ones.
            if (owner.shuMeiHelper == null) {
                owner.shuMeiHelper = new ShuMeiHelper();
            }
            owner.shuMeiHelper.submit(owner.context, owner.reportContent);
            owner.sceneType = 5;
            owner.dialog.cancel();
        } else {
            if (owner.dialog.isShowing()) {
                owner.dialog.cancel();
            }
        }
    }
}
