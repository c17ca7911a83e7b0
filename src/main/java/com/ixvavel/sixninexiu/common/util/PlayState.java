package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.common.event.InputCallback;

/**
 * State of the voice-room play (game) panel: whether it was closed, and the dialogs that let the
 * host type a custom theme or punishment into one of its text fields.
 */
public class PlayState {
    public static boolean isClosed;

    public static void showInputDialog(Context context, TextView target, String title) {
        showEditDialog(context, target, title);
    }

    /** A dialog with one text field; confirming non-blank text puts it into target. */
    public static void showEditDialog(Context context, final TextView target, String title) {
        EditText editText = new EditText(context);
        editText.setText(target.getText());
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", (DialogInterface d, int which) -> d.dismiss())
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                new InputConfirmClickListener(dialog, editText, new InputCallback() {
                    @Override
                    public void onConfirm(String text) {
                        if (text != null) {
                            target.setText(text);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }));
    }
}
