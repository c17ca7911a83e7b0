/*
 * Handles the reply to a payment request for ZhiFuFastDialog, keeping the orderType given at
 * creation so a successful reply is passed on together with it.
 */
package com.ixvavel.sixninexiu.view.dialog

import com.ixvavel.sixninexiu.common.util.DialogUtil
import com.ixvavel.sixninexiu.pay.PayManager

internal class ZhiFuFastPayCallback(val dialog: ZhiFuFastDialog, val orderType: Int) : PayManager.PayCallback {

    override fun success(info: String?) {
        dialog.showOrDismissDialog(false)
        // A success with null info only resets the dialog state and goes no further.
        info?.apply {
            dialog.generateOrderResult(orderType, info)
        }
    }

    override fun failure() {
        dialog.showOrDismissDialog(false)
        // On failure the user sees a server connection timeout message asking them to retry.
        DialogUtil.showMessage("服务器连接超时，请重试")
    }
}
