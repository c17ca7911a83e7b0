/*
 * Reports the outcome of a payment to the user. A cancel, or error codes 1 to 3, shows a short
 * toast; success sets the application's pay-success flag and asks the dialog to check the order.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.widget.Toast;

import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.pay.callback.PayCallback;

public final class ZhiFuPayResultListener implements PayCallback {

    final ZhiFuFastDialog dialog;

    final Context context;

    ZhiFuPayResultListener(ZhiFuFastDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onCancel() {
        Toast.makeText(context, "支付取消", 0).show();
    }

    @Override
    public void onError(int i2) {
        // Error codes other than 1, 2 and 3 show nothing.
        if (i2 == 1) {
            Toast.makeText(context, "未安装微信或微信版本过低", 0).show();
        } else if (i2 == 2) {
            Toast.makeText(context, "参数错误", 0).show();
        } else if (i2 == 3) {
            Toast.makeText(context, "支付失败", 0).show();
        }
    }

    @Override
    public void onSuccess() {
        NineShowApplication.setPaySuccess(true);
        dialog.checkOrder();
    }
}
