/*
 * Click callback for the dialog opened by LoverSectionManager; it ignores the click type and reads
 * owner.dialog at click time, doing nothing when none is showing.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

// 恋人专区弹窗点击回调，点击后关闭弹窗
class LoverSectionCallback implements BaseDialog.ClickTypeListener {
    final LoverSectionManager owner;

    LoverSectionCallback(LoverSectionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClickType(int type) {
        if (owner.dialog!= null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
    }
}
