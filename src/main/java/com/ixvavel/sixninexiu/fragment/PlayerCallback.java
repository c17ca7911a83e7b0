/*
 * Reacts to voice playback in the live room. Each state change hides the emoji panel, and state 0
 * also cancels input. Progress updates pass each speaker's decibel level to the room.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.thirdfunc.voice.MoreVoiceManager;

class PlayerCallback implements MoreVoiceManager.PlayerListener {
    final LiveRoomFragment owner;

    PlayerCallback(LiveRoomFragment liveRoomFragment) {
        owner = liveRoomFragment;
    }

    @Override
    public void onPlayStateChanged(int state) {
        if (owner.footerView != null) {
            ViewVisibilityUtil.hide(owner.footerView.getPhizView());
        }
        if (state == 0 && owner.inputHelper != null) {
            owner.inputHelper.cancel();
        }
    }

    @Override
    public void onProgressUpdate(String uid, float decibel, int duration) {
        if (owner.connectStatus == null) {
            // The manager singleton is fetched lazily, on the first progress update that finds it
            // unset.
            owner.connectStatus = MoreVoiceManager.getInstance();
        }
        owner.setVoiceVolume(uid, decibel);
    }
}
