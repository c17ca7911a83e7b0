/*
 * Selects the Alipay option in the pay dialog by showing its check mark, hiding the WeChat one and
 * passing pay type codes to the owner.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import android.widget.ImageView

import com.ixvavel.sixninexiu.pay.PayConfig

class PayChannelClickListener 
(
    private val owner: PayDialogFragment,
    private val aliChecked: ImageView,
    private val wechatChecked: ImageView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        aliChecked.visibility = View.VISIBLE
        wechatChecked.visibility = View.GONE
        // An aliPayType of 0 falls back to 110.
        owner.callSetPayType(if (PayConfig.aliPayType == 0) 110 else PayConfig.aliPayType)
        owner.callSetPayType(155)
    }
}
