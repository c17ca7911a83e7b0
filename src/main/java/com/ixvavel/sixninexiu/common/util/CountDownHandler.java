/*
 * Drives the countdown on a dialog's send-code button. Each message carries the remaining seconds
 * in arg1 and must have arg2 set to 0. While the dialog is showing, the button is disabled and
 * labelled with the count, and the message carrying 1 restores it to the enabled send state.
 */
package com.ixvavel.sixninexiu.common.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;

class CountDownHandler extends Handler {
    final DialogHolder dialogHolder;
    CountDownHandler(DialogHolder holder) {
        dialogHolder = holder;
    }

    @SuppressLint({"NewApi"})
    @Override
    public void handleMessage(Message paramMessage) {
        // Messages with a nonzero arg2, or arriving after the dialog is gone or hidden, change
        // nothing.
        if ((paramMessage.arg2 == 0) && (dialogHolder.dialog != null) && (dialogHolder.dialog.isShowing())) {
            int apiLevel = Build.VERSION.SDK_INT;
            dialogHolder.sendCodeButton.setEnabled(false);
            dialogHolder.sendCodeButton.setTextColor(AppGlobals.appContext.getResources().getColor(R.color.TextColorGray));
            // For example, arg1 of 5 shows "重新发送(5)".
            dialogHolder.sendCodeButton.setText("重新发送(" + paramMessage.arg1 + ")");
            if (apiLevel < Build.VERSION_CODES.JELLY_BEAN) {
                dialogHolder.sendCodeButton.setBackgroundDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.count_down_vercation_shape));
            } else {
                dialogHolder.sendCodeButton.setBackgroundDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.count_down_vercation_shape));
            }
            // The restore happens on the message that carries 1, not 0. The disabled styling set
            // just above is overwritten within the same call, so the button never shows "(1)".
            if (paramMessage.arg1 == 1) {
                dialogHolder.sendCodeButton.setEnabled(true);
                dialogHolder.sendCodeButton.setText(AppGlobals.appContext.getResources().getString(R.string.get_vercation));
                dialogHolder.sendCodeButton.setTextColor(AppGlobals.appContext.getResources().getColorStateList(R.color.get_vercation_code_font_selector));
                if (apiLevel < Build.VERSION_CODES.JELLY_BEAN) {
                    dialogHolder.sendCodeButton.setBackgroundDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.send_vercation_selector));
                } else {
                    dialogHolder.sendCodeButton.setBackgroundDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.send_vercation_selector));
                }
            }
        }
        // Runs after the button update and leaves the message to the base Handler, which adds
        // nothing here.
        super.handleMessage(paramMessage);
    }
}
