package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.RoomInfo;

/**
 * The PK's notices over the room: a short dialog with a PK message or text that closes itself
 * after a few seconds (LoadingDismissTask) or on its button (DismissDialogClickListener).
 */
public class LoadingDialogHolder {
    private static final long SHOW_MS = 3000L;

    final Activity activity;
    final RoomInfo roomInfo;
    Dialog dialog;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ChatMessage lastMessage;

    public LoadingDialogHolder(Activity activity, RoomInfo roomInfo) {
        this.activity = activity;
        this.roomInfo = roomInfo;
    }

    /** The PK's gifts changed: the last PK message is shown again. */
    public void refresh() {
        if (lastMessage != null) {
            showPkMessage(lastMessage, 0);
        }
    }

    /** A PK result message; type 1 = this user's side took part. */
    public void showPkMessage(ChatMessage message, int type) {
        lastMessage = message;
        if (message != null) {
            showText(message.getContent());
        }
    }

    public void showText(String text) {
        if (activity == null || activity.isFinishing() || text == null || text.isEmpty()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AlertDialog alert = new AlertDialog.Builder(activity).setMessage(text).setPositiveButton("知道了", null).create();
        dialog = alert;
        alert.show();
        if (alert.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DismissDialogClickListener(this));
        }
        handler.postDelayed(new LoadingDismissTask(this), SHOW_MS);
    }
}
