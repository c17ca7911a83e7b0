/*
 * Runnable that holds an AdManager, a load callback, a URL and the time the load started.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.event.LoadCallback;

class LoadImageTimeoutTask implements Runnable {
    final AdManager adManager;
    final LoadCallback callback;
    final String url;
    final long startTime;
    LoadImageTimeoutTask(AdManager adManager, final LoadCallback loadCallback, final String str, final long j2) {
        this.adManager = adManager;
        this.callback = loadCallback;
        this.url = str;
        this.startTime = j2;
    }

    @Override
    public void run() {
        // With a callback present, the cache is prepared before the file is downloaded with no
        // listener, and the caller is told the load failed. Without a callback, only the timing is
        // logged.
        if (this.callback != null) {
            adManager.prepareCache();
            adManager.downloadFile(this.url, null);
            this.callback.onFail();
        }
        // Logs the milliseconds since startTime; a start at 1000 and a run at 4000 logs 3000.
        LogUtil.info(AdManager.TAG, "loadImage time = " + (System.currentTimeMillis() - this.startTime));
    }
}
