package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.ixvavel.sixninexiu.R;

/** Gives the leave-room prompt's container its width (a share of the screen) once it is laid out. */
final class LeaveRoomLayoutTask implements Runnable {
    final LeaveRoomDialog dialog;
    final int width;

    LeaveRoomLayoutTask(LeaveRoomDialog dialog, int width) {
        this.dialog = dialog;
        this.width = width;
    }

    @Override
    public void run() {
        View container = dialog.findViewById(R.id.cons_leave_room_dialog);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = width;
        container.setLayoutParams(params);
    }
}
