/*
 * Runnable that sets the HeartbeatTask's stateView to state 4 and then queues message 5004 on its
 * handler, delivered about 4000 ms later.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Message;

class DelayedMessageTask implements Runnable {
    final HeartbeatTask owner;

    DelayedMessageTask(HeartbeatTask heartbeatTask) {
        this.owner = heartbeatTask;
    }

    @Override
    public void run() {
        this.owner.stateView.setState(4);
        Message msg = this.owner.handler.obtainMessage();
        msg.what = 5004;
        this.owner.handler.sendMessageDelayed(msg, 4000);
    }
}
