/*
 * Drives a once-per-second counter for a HeartbeatTask. Message 5004 calls startCountdown(1). Each
 * 5005 message, while running is true and counter has not passed limit, reports the counter to
 * onTimerTick, increments it, and queues the next 5005 one second later. Any other message is
 * ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Message;

class TlTimerHandler extends Handler {
    TlTimerHandler(HeartbeatTask owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        if (what != 5004) {
            if (what != 5005) {
                return;
            }
            if (!owner.running) {
                return;
            } else if (owner.counter <= owner.limit) {
                owner.onTimerTick(owner.counter);
                owner.counter++;
            } else {
                return;
            }

            Message nextMsg = owner.handler.obtainMessage();
            nextMsg.what = 5005;
            owner.handler.sendMessageDelayed(nextMsg, 1000L);
        } else {
            owner.startCountdown(1);
        }
    }

    final HeartbeatTask owner;
}
