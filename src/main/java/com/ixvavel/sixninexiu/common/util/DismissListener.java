/*
 * Dismiss listener tied to a DialogHolder2; it ignores the event, so dismissing triggers nothing
 * here.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final DialogHolder2 owner;

    DismissListener(DialogHolder2 dialogHolder) {
        owner = dialogHolder;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {}
}
