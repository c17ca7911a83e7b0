/*
 * Sets host.owner.state back to 0 every time the dialog is dismissed, whether it was cancelled or
 * closed from code.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;

/** 关闭弹窗时重置数据 */
class CancelResetDismissListener implements DialogInterface.OnDismissListener {
    final DialogResetHelper host;

    CancelResetDismissListener(DialogResetHelper host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        host.owner.state = 0;
    }
}
