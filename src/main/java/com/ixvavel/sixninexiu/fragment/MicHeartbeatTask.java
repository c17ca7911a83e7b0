package com.ixvavel.sixninexiu.fragment;

import java.util.TimerTask;

/**
 * Timer tick of the anchor's heartbeat: runs the fragment's keepHeartBeating() on its main-thread
 * handler.
 */
class MicHeartbeatTask extends TimerTask {
    final MBPlayLiveFragment fragment;

    MicHeartbeatTask(MBPlayLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.messageHandler.post(new HeartbeatRunnable(this));
    }
}
