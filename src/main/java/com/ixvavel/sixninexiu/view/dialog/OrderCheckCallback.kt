/*
 * Reports the result of an order status query to the ZhiFuFastDialog of the OrderCheckListener
 * that started it, calling showOrDismissDialog(false) first in both outcomes.
 */
package com.ixvavel.sixninexiu.view.dialog

import com.ixvavel.sixninexiu.pay.PayManager

internal class OrderCheckCallback(val owner: OrderCheckListener) : PayManager.PayOrderResultListener {
    override fun success(orderId: Int, status: Int) {
        owner.dialog.showOrDismissDialog(false)
        // Only orderId is passed on; status is not used here.
        owner.dialog.checkOrderSuccess(orderId)
    }

    override fun failure() {
        owner.dialog.showOrDismissDialog(false)
        owner.dialog.mHandler.sendEmptyMessage(7)
    }
}
