/*
 * Confirm-button handler for a text-input dialog. Non-blank text goes to the InputCallback and the
 * dialog closes; blank text is reported as null and the dialog stays open.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixvavel.sixninexiu.common.event.InputCallback;

class InputConfirmClickListener
        implements View.OnClickListener {

    final AlertDialog dialog;
    final EditText editText;
    final InputCallback callback;

    InputConfirmClickListener(AlertDialog dialog,
                              EditText editText,
                              InputCallback callback) {
        this.dialog = dialog;
        this.editText = editText;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            String value = editText.getText().toString();
            // Blankness is judged on the trimmed text, but the callback receives the untrimmed
            // value, so "  ab " is passed on with its spaces.
            if (!TextUtils.isEmpty(value.trim())) {
                callback.onInput(value);
                dialog.dismiss();
            } else {
                callback.onInput(null);
            }
        }
    }
}
