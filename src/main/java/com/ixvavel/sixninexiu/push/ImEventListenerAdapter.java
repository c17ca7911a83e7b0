/*
 * IMEventListener subclass that overrides nothing, so every event keeps the base behaviour; it
 * only holds the lifecycle callback.
 */
package com.ixvavel.sixninexiu.push;

import com.tencent.qcloud.tim.uikit.base.IMEventListener;

class ImEventListenerAdapter extends IMEventListener {
    final StatisticActivityLifecycleCallback callback;

    ImEventListenerAdapter(StatisticActivityLifecycleCallback callback) {
        this.callback = callback;
    }
}
