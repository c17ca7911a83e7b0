package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.GiftInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The second "go recharge" of a recharge-locked gift (GiftItemClickListener): the same as RechargeConfirmListener. */
class RechargeCancelListener implements Function0<Unit> {
    final GiftItemClickListener listener;
    final GiftInfo gift;

    RechargeCancelListener(GiftItemClickListener listener, GiftInfo gift) {
        this.listener = listener;
        this.gift = gift;
    }

    @Override
    public Unit invoke() {
        return new RechargeConfirmListener(listener, gift).invoke();
    }
}
