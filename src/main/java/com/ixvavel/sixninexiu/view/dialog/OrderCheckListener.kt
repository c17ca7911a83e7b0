/*
 * Lets PayManager ask ZhiFuFastDialog to verify an order: checkOrder queries the status of the
 * dialog's orderId and hands the reply to OrderCheckCallback, while failure acts like a failed
 * query.
 */
package com.ixvavel.sixninexiu.view.dialog

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.pay.PayManager

internal class OrderCheckListener(val dialog: ZhiFuFastDialog) : PayManager.PayOrderCheckListener{
    override fun checkOrder() {
        // dialog.orderId is read when checkOrder is called, so the dialog must hold the order to
        // check by then.
        PayManager.queryOrderStatus(dialog.orderId, AppGlobals.appContext,
                OrderCheckCallback(this))
    }

    override fun failure() {
        dialog.showOrDismissDialog(false)
        dialog.mHandler.sendEmptyMessage(7)
    }

}
