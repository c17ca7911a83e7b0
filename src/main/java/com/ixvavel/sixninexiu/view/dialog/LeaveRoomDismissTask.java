package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.common.util.RoomExitHelper;

final class LeaveRoomDismissTask implements Runnable {
    final LeaveRoomDialog dialog;

    @Override
    public final void run() {

        // Resets the exiting flag first, then closes the dialog.
        RoomExitHelper.setExiting(false);
        dialog.dismiss();
    }

    LeaveRoomDismissTask(LeaveRoomDialog leaveRoomDialog) {
        this.dialog = leaveRoomDialog;
    }
}
