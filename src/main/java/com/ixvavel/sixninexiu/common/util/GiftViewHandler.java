/*
 * Drives two gift slots on the main looper, sharing state with LiveGiftViewManager. Its oneShow
 * and twoShow flags decide whether a slot may take a new gift. oneMsg and twoMsg hold what each
 * slot shows. Each slot's timer message posts itself again every SHOW_TIME while the messenger
 * yields more of that slot's gift, and the chain ends with hideOne or hideTwo.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.common.LiveRoomMessenger;

/**
 * Runs the two gift slots of LiveGiftViewManager. A free slot (3910 / 3911) takes the next waiting
 * gift; while a slot shows, every 3 seconds (MSG_CODE_1 / MSG_CODE_2) it takes the next gift of the
 * same key and raises its count, or fades out when there is none (the fade's end frees the slot).
 */
class GiftViewHandler extends Handler {
    private static final long SHOW_TIME = 3000L;

    final LiveGiftViewManager manager;

    GiftViewHandler(LiveGiftViewManager manager) {
        // Bound to the main looper, so every show, count and hide call on the manager runs on the
        // UI thread.
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        LiveRoomMessenger messenger = manager.manager;
        // Without a messenger every message is dropped and no timer is posted again, so running
        // slots stop cycling.
        if (messenger == null) {
            return;
        }
        switch (msg.what) {
            case 3910:
                if (!manager.oneShow) {
                    ChatMessage next = messenger.next(manager.twoMsg);
                    // When nothing waits, the slot stays free and no timer starts; it takes a gift
                    // only when another 3910 arrives.
                    if (next != null) {
                        // oneMsg is set to what prepare returns, not to next itself, and
                        // MSG_CODE_1 later looks for more of the gift through it.
                        manager.oneMsg = messenger.prepare(next);
                        manager.showFirstGift(next);
                        manager.updateCount(3910, next);
                        // A gift shown at t=0 is checked for a repeat at 3 s, 6 s and so on, until
                        // nextOf finds none.
                        sendEmptyMessageDelayed(LiveGiftViewManager.MSG_CODE_1, SHOW_TIME);
                    }
                }
                break;
            case 3911:
                if (!manager.twoShow) {
                    ChatMessage next = messenger.next(manager.oneMsg);
                    if (next != null) {
                        manager.twoMsg = messenger.prepare(next);
                        manager.showSecondGift(next);
                        manager.updateCount(3911, next);
                        sendEmptyMessageDelayed(LiveGiftViewManager.MSG_CODE_2, SHOW_TIME);
                    }
                }
                break;
            case LiveGiftViewManager.MSG_CODE_1: {
                ChatMessage same = messenger.nextOf(manager.oneMsg);
                if (same != null) {
                    manager.updateCount(3910, same);
                    sendEmptyMessageDelayed(LiveGiftViewManager.MSG_CODE_1, SHOW_TIME);
                } else {
                    // No message is posted for this slot after hiding, so its timer chain ends
                    // here.
                    manager.hideOne();
                }
                break;
            }
            case LiveGiftViewManager.MSG_CODE_2: {
                ChatMessage same = messenger.nextOf(manager.twoMsg);
                if (same != null) {
                    manager.updateCount(3911, same);
                    sendEmptyMessageDelayed(LiveGiftViewManager.MSG_CODE_2, SHOW_TIME);
                } else {
                    manager.hideTwo();
                }
                break;
            }
            default:
                break;
        }
    }
}
