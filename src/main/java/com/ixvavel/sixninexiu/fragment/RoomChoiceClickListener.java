/*
 * Click listener for a room-choice dialog. It cancels the dialog, builds an AnchorInfo for the
 * chosen room id with a fixed room type and status, leaves the current live fragment, and enters
 * the chosen room.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

class RoomChoiceClickListener implements android.view.View.OnClickListener {

    RoomChoiceClickListener(MBLiveFragment outerInstance, android.app.AlertDialog alertDialog, java.lang.String str) {
        this.fragment = outerInstance;
        this.roomChoiceDialog = alertDialog;
        this.roomId = str;
    }

    @Override
    public void onClick(android.view.View view) {
        this.roomChoiceDialog.cancel();
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setRoomType(8);
        // Only ids 666 and 999 get a display nickname, and any other id leaves the nickname unset.
        if ("666".equals(this.roomId)) {
            anchorInfo.setNickname("天籁666");
        } else if ("999".equals(this.roomId)) {
            anchorInfo.setNickname("炫舞999");
        }
        anchorInfo.setStatus(1);
        anchorInfo.setRid(this.roomId);
        // The current fragment is exited before navigation to the new room starts.
        fragment.exitOnError();
        RoomNavigator.enterRoom(fragment.getActivity(), anchorInfo);
    }

    private final MBLiveFragment fragment;
    private final AlertDialog roomChoiceDialog;
    private final String roomId;
}
