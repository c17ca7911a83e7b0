/*
 * Click handler that cancels the DialogHolder2 dialog only while it is on screen; a dialog that is
 * not showing is left alone.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/** 取消弹窗 */
class CancelDialogClickListener implements View.OnClickListener {
    final DialogHolder2 holder;

    CancelDialogClickListener(DialogHolder2 dialogHolder2) {
        this.holder = dialogHolder2;
    }

    @Override
    public void onClick(View view) {
        if (holder.dialog.isShowing()) {
            holder.dialog.cancel();
        }
    }
}
