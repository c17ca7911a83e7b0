/*
 * Result listener for an UploadManager request: errno 200 makes the manager refresh its data, and
 * any other value shows the returned message as a toast.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

class LiveDataCallback implements ApiCallbacks.ResultListener {
    final UploadManager uploadManager;

    LiveDataCallback(UploadManager uploadManager) {
        this.uploadManager = uploadManager;
    }

    @Override
    public void getData(int errno, String message) {
        if (errno == 200) {
            this.uploadManager.refreshData();
        } else {
            ToastUtil2.show(message);
        }
    }
}
