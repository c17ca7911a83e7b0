/*
 * Click handler that only shows a toast reporting a successful copy, whatever view was clicked.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.ToastUtil2;

class CopyClickListener implements View.OnClickListener {
    final BanUniversalDialog dialog;

    CopyClickListener(BanUniversalDialog banUniversalDialog) {
        this.dialog = banUniversalDialog;
    }

    @Override
    public void onClick(View mView) {
        ToastUtil2.showToast("复制成功");
    }
}
