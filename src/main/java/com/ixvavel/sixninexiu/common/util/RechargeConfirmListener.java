package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** "Go recharge" for a gift locked until a recharge: opens the recharge sheet; the balance refreshes after it. */
class RechargeConfirmListener implements Function0<Unit> {
    final GiftItemClickListener listener;
    final GiftInfo gift;

    RechargeConfirmListener(GiftItemClickListener listener, GiftInfo gift) {
        this.listener = listener;
        this.gift = gift;
    }

    @Override
    public Unit invoke() {
        GiftPanel panel = listener.panel;
        if (panel.context != null) {
            ZhiFuFastCDialog.Companion.show(panel.context, panel::refreshBalance);
        }
        return Unit.INSTANCE;
    }
}
