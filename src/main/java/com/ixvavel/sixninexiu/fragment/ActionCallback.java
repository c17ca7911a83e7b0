/*
 * Relays the camera helper's confirmation to the live fragment, which then starts audio recording.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.LiveCameraHelper;

class ActionCallback implements LiveCameraHelper.CameraCallback {
    final MBPlayLiveFragment owner;

    ActionCallback(MBPlayLiveFragment mBPlayLiveFragment) {
        owner = mBPlayLiveFragment;
    }

    @Override
    public void onConfirmed() {
        owner.initAudioRecord();
    }
}
