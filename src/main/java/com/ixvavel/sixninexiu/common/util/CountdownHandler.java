/*
 * Drives a once-per-second countdown on GiftPanel. Each message with what == 1 ticks the adapter
 * for the current orientation, then either reposts itself one second later or ends the countdown
 * through finishCountdown(true).
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final GiftPanel liveRoom;

    CountdownHandler(GiftPanel liveRoom) {
        this.liveRoom = liveRoom;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            LogUtil.debug("更新鲜花倒计时");
            // In landscape the paged adapter is used, and a null adapter skips the tick and posts
            // nothing, which ends the chain; in portrait giftAdapter must be set.
            if (this.liveRoom.landscape) {
                if (this.liveRoom.giftPagedAdapter != null) {
                    if (this.liveRoom.giftPagedAdapter.tickCountdown()) {
                        this.liveRoom.handler.sendEmptyMessageDelayed(1, 1000);
                        return;
                    } else {
                        this.liveRoom.finishCountdown(true);
                        return;
                    }
                }
                return;
            } else if (this.liveRoom.giftAdapter.tickCountdown()) {
                this.liveRoom.handler.sendEmptyMessageDelayed(1, 1000);
                return;
            } else {
                this.liveRoom.finishCountdown(true);
                return;
            }
        }
    }
}
