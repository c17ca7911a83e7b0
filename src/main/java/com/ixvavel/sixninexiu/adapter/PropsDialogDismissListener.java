/*
 * When the props list dialog closes, the owning MyPropsRvAdapter's reference to it is set to null,
 * so the field no longer points at a dismissed dialog.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.DialogInterface;

/**
 * 对话框关闭时清除引用
 */
class PropsDialogDismissListener implements DialogInterface.OnDismissListener {

    final MyPropsRvAdapter owner;

    PropsDialogDismissListener(final MyPropsRvAdapter owner) {
        this.owner = owner;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.propsListDialog = null;
    }
}
