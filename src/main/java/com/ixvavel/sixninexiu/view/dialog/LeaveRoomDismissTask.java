/*
 * Runnable that clears LeaveRoomFlag and then dismisses its LeaveRoomDialog, resetting the flag
 * before the dismissal begins.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.common.util.LeaveRoomFlag;

final class LeaveRoomDismissTask implements Runnable {
    final LeaveRoomDialog dialog;

    @Override
    public final void run() {

        LeaveRoomFlag.setFlag(false);
        dialog.dismiss();
    }

    LeaveRoomDismissTask(LeaveRoomDialog leaveRoomDialog) {
        this.dialog = leaveRoomDialog;
    }
}
