package com.ixvavel.sixninexiu.pay;

import android.app.Activity;
import android.app.AlertDialog;

/** A pay message with a title and an icon, closed with OK. */
public class PayDialogUtil {
    public static void showDialog(Activity activity, String title, String message, int icon) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
