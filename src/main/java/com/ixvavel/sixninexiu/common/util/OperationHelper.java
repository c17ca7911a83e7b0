package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

import com.ixvavel.sixninexiu.common.net.NSRequestParams;

/**
 * Sends an operation request with the loading dialog (OperationCallback); once it succeeded, the
 * listener hears of it on the UI thread with the operation's tag and flag (OperationSuccessTask).
 * context must be an Activity.
 */
public class OperationHelper {

    public interface OnOperationListener {
        void onOperationDone(String tag, boolean flag);
    }

    final Context context;
    final OnOperationListener listener;

    public OperationHelper(Context context, OnOperationListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void request(String url, NSRequestParams params, String tag, boolean flag) {
        RequestManager.request(context, url, params, Object.class, new OperationCallback(this, tag, flag));
    }
}
