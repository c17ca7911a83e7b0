package com.ixvavel.sixninexiu.view.dialog;

import android.content.DialogInterface;

import com.ixvavel.sixninexiu.common.util.LeaveRoomFlag;

/** Shared cancel listeners of the leave-room prompts: cancelling (back key, outside touch) means staying in the room. */
final class CancelListeners {
    static final DialogInterface.OnCancelListener listener = dialog -> LeaveRoomFlag.setFlag(false);

    private CancelListeners() {
    }
}
