/*
 * Turns a choice from the video owner's menu into a call on the BroadcastReceiverListener given at
 * construction.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.event.BroadcastReceiverListener;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/** The owner's menu of a short video: 1 deletes it, 2 saves it to the phone. */
class DeleteSaveClickCallback implements BaseDialog.ClickTypeListener {
    final PersonalDialogManager manager;
    final BroadcastReceiverListener listener;

    DeleteSaveClickCallback(PersonalDialogManager manager, BroadcastReceiverListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onClickType(int type) {
        // Without a listener every choice is ignored; types other than 1 and 2 also do nothing.
        if (listener == null) {
            return;
        }
        if (type == 1) {
            listener.deleteVideo();
        } else if (type == 2) {
            listener.downloadVideo();
        }
    }
}
