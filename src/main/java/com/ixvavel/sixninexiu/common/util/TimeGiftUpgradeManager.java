package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Looper;

/** Counts down the room's timed-gift upgrade; release() stops it with the room. */
public class TimeGiftUpgradeManager {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void schedule(Runnable upgrade, long delayMs) {
        handler.postDelayed(upgrade, delayMs);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
