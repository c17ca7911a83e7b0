/*
 * Dismiss listener that runs the web task dialog's onDestroy, so each dismissal tears down its
 * WebView.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.DialogInterface;

class WebTaskDismissListener implements DialogInterface.OnDismissListener {

    WebTaskDialog dialog;

    WebTaskDismissListener(WebTaskDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.onDestroy();
    }
}
