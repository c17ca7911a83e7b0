/*
 * Bottom payment picker for a web payment: the two method rows store 155 or 153 in payType, and
 * the confirm button only dismisses, so callers read payType afterwards. Showing and dismissing
 * both happen only while the context is an Activity that is not finishing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.widget.Button
import android.widget.RelativeLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.WebPaySelecetBean

class PaySelectDialog(
    val mContext: Context,
    val webPaySelecetBean: WebPaySelecetBean?
) : BaseDialog(mContext) {

    /**
     * Stays -1 until a row is tapped.
     */
    var payType = -1

    /**
     * Stores the code for the chosen method in payType instead of returning it.
     */
    fun getPayType(isSelectAlipay: Boolean) {
        payType = if (isSelectAlipay) getAlipayType() else getWechatType()
    }

    override fun dismiss() {
        mContext?.let {
            if (it is Activity && !it.isFinishing) {
                super.dismiss()
            }
        }
    }

    override fun show() {
        mContext?.let {
            if (it is Activity && !it.isFinishing) {
                super.show()
            }
        }
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<RelativeLayout>(R.id.rl_alipay).setOnClickListener {
            getPayType(true)
        }
        findViewById<RelativeLayout>(R.id.rl_wechat).setOnClickListener {
            getPayType(false)
        }
        findViewById<Button>(R.id.bt_recharge).setOnClickListener {
            dismiss()
        }
    }

    override fun initView() {
        super.initView()
        // A null bean shows the text null after the yen sign.
        findViewById<Button>(R.id.bt_recharge).text = "确认支付\u00A5" + webPaySelecetBean?.payCount
    }

    private fun getAlipayType(): Int {
        return 155
    }

    private fun getWechatType(): Int {
        return 153
    }

    override fun getContentView(): Int {
        return R.layout.active_fans_pay_layout
    }

    override fun isBottom(): Boolean {
        return true
    }
}
