/*
 * Each run calls keepHeartBeating on the fragment held by its MicHeartbeatTask, then writes an
 * error-level log line.
 */
package com.ixvavel.sixninexiu.fragment;

import android.util.Log;

class HeartbeatRunnable implements Runnable {
    final MicHeartbeatTask task;

    HeartbeatRunnable(MicHeartbeatTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.fragment.keepHeartBeating();
        Log.e("RRRRRR", "userMicUpOrDown keepHeartBeating ");
    }
}
