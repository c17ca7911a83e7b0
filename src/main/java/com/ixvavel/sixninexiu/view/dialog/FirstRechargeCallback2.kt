package com.ixvavel.sixninexiu.view.dialog

import com.ixvavel.sixninexiu.bean.NewUserPayResultBean
import com.ixvavel.sixninexiu.common.net.ResponseCallback

/**
 * The first-recharge tiers for NewUserPayDialog: they replace payData, the first tier is selected
 * (payMoney follows it) and both rows redraw. A failure or an empty answer leaves the dialog as it is.
 */
class FirstRechargeCallback2(private val dialog: NewUserPayDialog) : ResponseCallback<NewUserPayResultBean>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, bean: NewUserPayResultBean?) {
        val tiers = bean?.data
        if (bean == null || bean.code != 200 || tiers.isNullOrEmpty()) return
        dialog.payData.clear()
        dialog.payData.addAll(tiers)
        for ((index, tier) in dialog.payData.withIndex()) {
            tier.selected = index == 0
        }
        dialog.payMoney = dialog.payData[0].money
        dialog.titleAdapter?.notifyDataSetChanged()
        dialog.userGiftAdapter?.notifyDataSetChanged()
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
