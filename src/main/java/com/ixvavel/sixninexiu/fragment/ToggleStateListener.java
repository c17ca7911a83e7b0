/*
 * Callback that stores its boolean as the LiveRoomFragment's hasGameRedPoint, then calls
 * updateMoreRedPoint so that call runs with the new flag.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

class ToggleStateListener implements ApiCallbacks.StateCallback {
    final LiveRoomFragment owner;

    ToggleStateListener(LiveRoomFragment liveRoomFragment) {
        this.owner = liveRoomFragment;
    }

    @Override
    public void onResult(boolean z) {
        this.owner.hasGameRedPoint = z;
        this.owner.updateMoreRedPoint();
    }
}
