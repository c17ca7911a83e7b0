package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.R;

/** Plays the follow button's pulse (the dialog's anim) once the prompt is on screen. */
final class LeaveRoomRefreshTask implements Runnable {
    final LeaveRoomDialog dialog;

    LeaveRoomRefreshTask(LeaveRoomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        View follow = dialog.findViewById(R.id.txt_leave_room_follow);
        if (dialog.isShowing() && follow != null) {
            follow.startAnimation(dialog.anim);
        }
    }
}
