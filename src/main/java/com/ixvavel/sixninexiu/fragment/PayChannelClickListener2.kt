/*
 * Selects WeChat as the pay channel in PayDialogFragment. It shows WeChat's check mark, hides
 * Alipay's, and stores the pay type and pay code.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.pay.PayConfig

internal class PayChannelClickListener2(
    private val fragment: PayDialogFragment,
    private val aliCheck: ImageView,
    private val wechatCheck: ImageView
) : View.OnClickListener {

    override fun onClick(v: View) {
        aliCheck.visibility = View.GONE
        wechatCheck.visibility = View.VISIBLE
        val h = PayConfig.PAY_TYPE_WEI
        // A zero PAY_TYPE_WEI falls back to pay type 126.
        fragment.setPayType(if (h == 0) 126 else h)
        fragment.setPayCode(153)
    }
}
