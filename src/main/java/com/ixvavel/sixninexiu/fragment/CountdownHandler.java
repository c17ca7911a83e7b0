/*
 * Counts the first room's remaining time in RoomListFragment's list down by one per message 1 and
 * redraws the adapter. It then re-posts message 1 after 1000 ms through the owner's handler, so
 * the loop repeats until the value reaches zero.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Message;

import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;

class CountdownHandler extends Handler {
    final RoomListFragment owner;

    CountdownHandler(RoomListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        // counts the first item's remaining time down once per second
        if (message.what == 1 && !this.owner.roomList.isEmpty() && this.owner.adapter != null) {
            long outTime = ((SoundsRoomRankInfo.DataBean)this.owner.roomList.get(0)).getOuttime();
            // Once outTime is 0, no message is re-sent, so the countdown stays stopped until
            // message 1 is sent again.
            if (outTime > 0L) {
                ((SoundsRoomRankInfo.DataBean)this.owner.roomList.get(0)).setOuttime((int)(outTime - 1L));
                this.owner.adapter.notifyDataSetChanged();
                this.owner.handler.sendEmptyMessageDelayed(1, 1000L);
            }
        }

    }
}
