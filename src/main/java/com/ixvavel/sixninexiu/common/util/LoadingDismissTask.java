/*
 * Runnable that cancels the holder's loading dialog only while its activity is live and the dialog
 * is showing, and swallows any exception the cancel throws.
 */
package com.ixvavel.sixninexiu.common.util;

class LoadingDismissTask implements Runnable {
    final LoadingDialogHolder owner;

    LoadingDismissTask(LoadingDialogHolder loadingDialogHolder) {
        owner = loadingDialogHolder;
    }

    public void run() {
        // The fields are read from the holder each time run executes, so the checks see its
        // current activity and dialog, not the values it had when this task was built.
        if (owner.activity == null || owner.activity.isFinishing()) {
            return;
        }
        try {
            if (owner.dialog == null) return;
            if (!owner.dialog.isShowing()) return;
            if (owner.activity == null) return;
            owner.dialog.cancel();
        } catch (Exception e) {
            // failures while cancelling are ignored
        }
    }
}
