/*
 * Passes the owning RoomController's room id to handleRoomClick, reading roomInfo at click time,
 * whichever view was tapped.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class RoomClickListener implements View.OnClickListener {
    final RoomController owner;

    RoomClickListener(RoomController roomController) {
        owner = roomController;
    }

    @Override
    public void onClick(View view) {
        owner.handleRoomClick(owner.roomInfo.getRid());
    }
}
