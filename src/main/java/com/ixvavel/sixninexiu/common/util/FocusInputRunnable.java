/*
 * Runnable that finds the etInput field through an MBInputDialogHelper and hands it to
 * KeyboardUtils to show the soft keyboard; the cast assumes that view is an MBInputEditText.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.R;

import framework.ui.keyboard.KeyboardUtils;

final class FocusInputRunnable implements Runnable {

    final MBInputDialogHelper dialogHelper;

    FocusInputRunnable(MBInputDialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public final void run() {
        MBInputEditText editText = (MBInputEditText) dialogHelper.findViewById(R.id.etInput);
        KeyboardUtils.showKeyboard(editText);
    }
}
