/*
 * Click listener that switches the pay dialog to the WeChat option: it unchecks the Alipay mark,
 * checks the WeChat mark and sets the dialog's pay type.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.pay.PayConfig;
import com.ixvavel.sixninexiu.view.ViewUtils;

final class PayWechatCheckListener implements View.OnClickListener {

    final PayDialog payDialog;

    @Override
    public final void onClick(View view) {
        // Both marks are set on each click so that exactly one option appears checked.
        ViewUtils.setChecked((ImageView) payDialog.findViewById(R.id.pay_ali_checked), false);
        ViewUtils.setChecked((ImageView) payDialog.findViewById(R.id.pay_wechat_checked), true);
        payDialog.setPayType(PayConfig.wechatPayType == 0 ? 126 : PayConfig.wechatPayType);
        payDialog.setPayType(153);
    }

    PayWechatCheckListener(PayDialog payDialog) {
        this.payDialog = payDialog;
    }
}
