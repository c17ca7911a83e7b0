/*
 * Drives PopupDialog's red packet display on the looper of the thread that creates it. Message 1
 * ticks the countdown, 2 ends the current packet and shows the next queued one, and 3 re-sends 2
 * through the owner's handler.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixvavel.sixninexiu.bean.RedPacket;

class RedPacketHandler extends Handler {
    final PopupDialog owner;

    RedPacketHandler(final PopupDialog owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 红包倒计时减一秒并刷新显示
                if (owner.currentPacket != null) {
                    // The time is read back from the packet on each tick. With 5 left it stores 4
                    // and redraws; at 0 the result -1 is not stored, so the count stays at 0.
                    owner.remainTime = owner.currentPacket.getRedbag_downtime();
                    owner.remainTime--;
                    if (owner.remainTime >= 0) {
                        owner.currentPacket.setRedbag_downtime(owner.remainTime);
                        if (owner.countdownView != null) {
                            owner.refreshCountdown();
                        }
                    }
                }
                break;
            case 2:
                // 当前红包结束：有排队的红包则显示下一个，否则隐藏
                owner.currentPacket = null;
                if (owner.pendingPackets.size() > 0) {
                    RedPacket p = owner.pendingPackets.get(0);
                    owner.pendingPackets.remove(0);
                    owner.showRedPacket(p);
                } else {
                    owner.setRedPacketShowing(false);
                    owner.redPacketLayout.setVisibility(View.GONE);
                }
                break;
            case 3:
                // Sending 2 as a new message makes the packet end on a later turn of the message
                // loop, not inside this call.
                owner.handler.sendEmptyMessage(2);
                break;
        }
    }

}
