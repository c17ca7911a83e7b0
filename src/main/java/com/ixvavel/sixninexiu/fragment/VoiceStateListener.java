package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.common.util.ApiRequester;

import java.util.List;

/** The users on the mics changed: the gift panel's receivers follow them. */
class VoiceStateListener implements ApiRequester.MicListener {
    final LiveRoomFragment owner;

    VoiceStateListener(LiveRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMicUsersChanged(List<MoreVoiceUserInfo> users) {
        if (owner.giftPanel != null) {
            owner.giftPanel.setMicUsers(users);
        }
    }
}
