/*
 * Dialog click-type callback acting for its owning click listener: click type 2 passes the
 * fragment's clickTarget to ClickTypeHandler, and every other type is ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.ClickTypeHandler;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class DialogTypeClickListener implements BaseDialog.ClickTypeListener {
    final DialogClickListener owner;

    DialogTypeClickListener(DialogClickListener owner) {
        this.owner = owner;
    }
    public void onClickType(int clickType) {
        if (clickType == 2) {
            ClickTypeHandler.handle(this.owner.fragment.clickTarget);
        }

    }
}
