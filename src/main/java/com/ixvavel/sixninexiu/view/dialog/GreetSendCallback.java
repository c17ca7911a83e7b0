package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

/** The greeting went out: say so and close; otherwise say why and allow another try. */
class GreetSendCallback implements ApiCallbacks.ResultListener {
    final GreetDialog dialog;

    GreetSendCallback(GreetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void getData(int code, String msg) {
        if (code == 200) {
            ToastUtil2.show(dialog.mContext, "打招呼成功");
            dialog.dismiss();
        } else {
            dialog.mIsLoadOut = false;
            ToastUtil2.show(dialog.mContext, msg == null || msg.isEmpty() ? "打招呼失败" : msg);
        }
    }
}
