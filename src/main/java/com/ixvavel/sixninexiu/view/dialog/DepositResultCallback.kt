/*
 * Handles the response to the bidding deposit request. Success closes the dialog, status 4202
 * opens quick pay for the deposit, and the server message is toasted in both cases.
 */
package com.ixvavel.sixninexiu.view.dialog

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.net.ResponseCallback
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog

/** 竞价押金请求回调 */
class DepositResultCallback internal constructor(
    val dialog: BiddingMarginRuleDialog
) : ResponseCallback<BaseResultInfo>() {
    override fun onSuccess(statusCode: Int, response: String?, content: String?, baseResultInfo: BaseResultInfo?) {
        // The isShowing checks keep a late response from acting on a dialog that is already
        // closed.
        if (statusCode == 200 && dialog.isShowing) {
            dialog.dismiss()
        } else if (statusCode == 4202 && dialog.isShowing && !dialog.activity.isFinishing()) {
            // 打开快捷支付，金额为押金
            val pay = dialog.depositPrice?.toLong()
            // DepositResultListener gets this callback, so the payment result can reach the
            // deposit dialog. A null deposit price passes a null amount.
            ZhiFuFastCDialog.show(dialog.activity, 0, pay, DepositResultListener(this))
        }
        ToastUtil2.show(content!!)
    }

    override fun onFailure(statusCode: Int, error_msg: String?) {
        // A null error message shows no toast.
        error_msg?.let { ToastUtil2.show(it) }
    }
}
