/*
 * Posted to the UI thread with the room id the request was made for; when run, it copies the
 * answer's anchor data onto the owning LiveRoomFragment.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.AnchorInfoResult;

/** Takes the room's anchor from the answer, on the UI thread. */
class AnchorInfoUpdateTask implements Runnable {
    final LiveRoomFragment owner;
    final AnchorInfoResult result;
    final String roomId;

    AnchorInfoUpdateTask(LiveRoomFragment owner, AnchorInfoResult result, String roomId) {
        this.owner = owner;
        this.result = result;
        this.roomId = roomId;
    }

    @Override
    public void run() {
        // An answer for a room the fragment has since left is dropped, and a null roomId never
        // matches.
        if (roomId != null && roomId.equals(owner.roomId)) {
            owner.anchorInfo = result.getData();
        }
    }
}
