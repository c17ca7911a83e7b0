/*
 * Relays the result of an ad image download to an optional file callback: success passes the
 * downloaded file on, failure is logged under the ad manager's tag and reported as onFail, and
 * progress reports are ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.download.DownloadUtil;
import com.ixvavel.sixninexiu.common.event.LoadCallback;

import java.io.File;

/**
 * Hands a downloaded ad image, or the failure, to the caller's callback when there is one.
 */
class AdImageDownloadListener implements DownloadUtil.DownloadListener {
    final AdManager adManager;
    final LoadCallback<File> callback;

    AdImageDownloadListener(AdManager adManager, LoadCallback<File> callback) {
        this.adManager = adManager;
        this.callback = callback;
    }

    @Override
    public void onDownloading(long bytesRead, long contentLength) {
    }

    @Override
    public void onDownloadSuccess(File file) {
        if (callback != null) {
            callback.onSuccess(file);
        }
    }

    @Override
    public void onDownloadFailed(Exception e) {
        // The failure is logged even when no callback was given.
        LogUtil.e(AdManager.TAG, String.valueOf(e));
        if (callback != null) {
            callback.onFail();
        }
    }
}
