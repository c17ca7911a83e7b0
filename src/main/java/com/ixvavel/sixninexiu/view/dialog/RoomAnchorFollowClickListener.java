/*
 * Click handler that passes the dialog's room info to its OnFollowListener when one is set. With
 * no listener a click does nothing, and the dialog stays open either way.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

final class RoomAnchorFollowClickListener implements View.OnClickListener {
    final RoomAnchorFollowDialog dialog;

    @Override
    public final void onClick(View view) {
        RoomAnchorFollowDialog.OnFollowListener onFollowInterface = dialog.getOnFollowInterface();
        if (onFollowInterface != null) {
            onFollowInterface.onFollow(dialog.getRoomInfo());
        }
    }

    RoomAnchorFollowClickListener(RoomAnchorFollowDialog roomAnchorFollowDialog) {
        this.dialog = roomAnchorFollowDialog;
    }
}
