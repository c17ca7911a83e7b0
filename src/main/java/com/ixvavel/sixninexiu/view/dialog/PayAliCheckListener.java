/*
 * Click listener that switches the pay dialog to the Alipay option: it checks the Alipay mark,
 * unchecks the WeChat mark and sets the dialog's pay type.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.pay.PayConfig;
import com.ixvavel.sixninexiu.view.ViewUtils;

final class PayAliCheckListener implements View.OnClickListener {

    final PayDialog payDialog;

    @Override
    public final void onClick(View view) {
        // Both marks are set on each click so that exactly one option appears checked.
        ViewUtils.setChecked((ImageView) payDialog.findViewById(R.id.pay_ali_checked), true);
        ViewUtils.setChecked((ImageView) payDialog.findViewById(R.id.pay_wechat_checked), false);
        payDialog.setPayType(PayConfig.aliPayType == 0 ? 110 : PayConfig.aliPayType);
        payDialog.setPayType(155);
    }

    PayAliCheckListener(PayDialog payDialog) {
        this.payDialog = payDialog;
    }
}
