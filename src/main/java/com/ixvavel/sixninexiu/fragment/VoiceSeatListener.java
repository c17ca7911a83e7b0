/*
 * Forwards a tapped voice-room seat's user to the owning LiveRoomFragment's onVoiceUserClick,
 * keeping no state of its own between taps.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.common.util.ApiRequester;

/** A voice-room seat tapped: the user's options open. */
class VoiceSeatListener implements ApiRequester.SeatListener {
    final LiveRoomFragment owner;

    VoiceSeatListener(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSeatClicked(MoreVoiceUserInfo user) {
        owner.onVoiceUserClick(user);
    }
}
