package com.ixvavel.sixninexiu.common.util;

/** Tells the helper's listener, on the UI thread, that the operation succeeded. */
class OperationSuccessTask implements Runnable {
    final OperationCallback callback;

    OperationSuccessTask(OperationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.host.listener != null) {
            callback.host.listener.onOperationDone(callback.tag, callback.flag);
        }
    }
}
