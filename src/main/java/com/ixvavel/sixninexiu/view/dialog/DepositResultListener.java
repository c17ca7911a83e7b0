package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

/** After quick pay brought in the money, the deposit is paid again. */
class DepositResultListener implements ZhiFuFastCDialog.OnRechargeListener {
    final DepositResultCallback callback;
    final BiddingMarginRuleDialog dialog;

    DepositResultListener(DepositResultCallback callback) {
        this.callback = callback;
        this.dialog = callback.getDialog();
    }

    @Override
    public void onRecharged() {
        if (dialog.isShowing()) {
            dialog.payDeposit();
        }
    }
}
