/*
 * Runnable that dismisses its blind-box gift result dialog when run, so the close can be handed to
 * anything that runs a Runnable.
 */
package com.ixvavel.sixninexiu.view.dialog;

final class BlindBoxGiftResultDismissRunnable implements Runnable {

    final BlindBoxGiftResultDialog dialog;

    @Override
    public final void run() {
        dialog.dismiss();
    }

    BlindBoxGiftResultDismissRunnable(BlindBoxGiftResultDialog dialog) {
        this.dialog = dialog;
    }
}
