/*
 * RequestCallback2 for an OperationHelper request, and every outcome first dismisses the loading
 * indicator. A failure shows the server's message and error() shows nothing. Success shows a toast
 * and posts OperationSuccessTask to the UI thread, passing it this callback.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;

class OperationCallback implements RequestManager.RequestCallback2 {
    final OperationHelper host;
    final String tag;
    final boolean flag;

    OperationCallback(OperationHelper host2, String str, boolean z) {
        this.host = host2;
        this.tag = str;
        this.flag = z;
    }

    @Override
    public void onFailure(int i, String str) {
        RequestManager.dismissLoading();
        ToastUtil2.show(str);
    }

    @Override
    public void error() {
        RequestManager.dismissLoading();
    }

    @Override
    public <T> void onSuccess(T t, String str) {
        RequestManager.dismissLoading();
        ToastUtil2.show("操作成功");
        ((Activity) host.context).runOnUiThread(new OperationSuccessTask(this));
    }
}
