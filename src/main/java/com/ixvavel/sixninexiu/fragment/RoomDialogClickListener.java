/*
 * Forwards a room dialog's button choice: only click type 2 acts, calling
 * LiveRoomListFragment.access$11900 with the holder's fragment and its room id.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class RoomDialogClickListener implements BaseDialog.ClickTypeListener {

    final LiveRoomClickListener holder;

    RoomDialogClickListener(LiveRoomClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClickType(int type) {
        // Any other type is ignored.
        if (type == 2) {
            LiveRoomListFragment.access$11900(holder.fragment, holder.room.getRid());
        }
    }
}
