/*
 * Result listener for a follow request. Only code 200 logs event 999145 and starts the dialog's
 * follow animation. Any other code is ignored, and so is the message string.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

final class LeaveRoomFollowListener implements ApiCallbacks.ResultListener {
    final LeaveRoomDialog dialog;

    @Override
    public final void getData(int integer, String string) {
        if (integer == 200) {

            EventTracker.onEvent("999145");
            dialog.followAnchorAnim();
        }
    }

    LeaveRoomFollowListener(LeaveRoomDialog leaveRoomDialog) {
        this.dialog = leaveRoomDialog;
    }
}
