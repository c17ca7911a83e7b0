/*
 * Shows a popup tip at a tapped first-recharge gift. It picks the before text when the dialog's
 * currentType is 0 and the after text for any other type, and places the popup with a vertical
 * offset of -95 dp.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.bean.FirstGiftList;
import com.ixvavel.sixninexiu.common.util.DensityUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

class GiftTipInvoker implements Function3<Integer, View, FirstGiftList, Unit> {
    final FirstRechargeDialog dialog;


    GiftTipInvoker(FirstRechargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(Integer position, View view, FirstGiftList giftList) {
        String tip = dialog.currentType == 0 ? giftList.getBefore() : giftList.getAfter();
        // An empty or null tip shows no popup. Either way the Kotlin caller receives null in place
        // of Unit.
        if (TextUtils.isEmpty(tip)) {
            return null;
        }
        new FirstRechargePopup(dialog.getContext())
                .showWithTip(view, tip, -DensityUtil.dip2px(dialog.getContext(), 95f));
        return null;
    }
}
