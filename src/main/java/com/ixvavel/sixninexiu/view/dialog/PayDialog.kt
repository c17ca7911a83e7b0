/*
 * Bottom sheet for paying an amount: the user picks a payment method, and the confirm button
 * passes count, method, source type, rid, subtype and other identity to TranslucentPayActivity in
 * a Bundle, then closes. Instances come only from show2 because the constructor is private. Users
 * in family mode get the parental hint instead of a payment.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.RelativeLayout
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.TranslucentPayActivity
import com.ixvavel.sixninexiu.pay.PayConfig

class PayDialog private constructor(
    context: Context,
    val rid: Int,
    val count: Int = 1,
    val formType: Int = 0,
    val subtype: String? = "trueLove",
    val otherIdentity: String? = null
) : BaseDialog(context, R.style.CustomBgTransparentDialog) {

    companion object {
        /**
         * The formType default here is 10001, unlike the constructor's default of 0.
         */
        fun show2(context: Context, rid: Int, count: Int = 1, formType: Int = 10001,
                  subtype: String? = "trueLove", otherIdentity: String? = null) {
            PayDialog(context, rid, count, formType, subtype, otherIdentity).show()
        }

        const val Tag = "PayDialog : "
        const val OTHER_IDENTITY = "otherIdentity"
    }


    /**
     * -1 means no method has been chosen; the two rows set it to 155 or 153.
     */
    var payType = -1

    override fun initDatas() {}

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        window?.setGravity(Gravity.BOTTOM)
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        window?.setWindowAnimations(R.style.dialogWindowAnim)//添加动画
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)

        findViewById<RelativeLayout>(R.id.rl_alipay).setOnClickListener { payType = 155 }
        findViewById<RelativeLayout>(R.id.rl_wechat).setOnClickListener { payType = 153 }

        // The label shows count as the amount, so a count of 6 gives ¥ 6.
        findViewById<Button>(R.id.bt_recharge).text = "确认支付 ¥ $count"
        findViewById<Button>(R.id.bt_recharge).setOnClickListener{pay()}
    }

    fun pay() {
        //判断使用支付宝还是微信
        if (AppGlobals.currentUser?.family_module == 1) {
            ParentsModleHintDialog(context).show()
            return
        }
        // With nothing picked, the configured default is computed but then replaced, so the type
        // that is sent is 155.
        if (payType == -1) {
            payType = if (PayConfig.defaultPayType != 0) PayConfig.defaultPayType else 110
            // the fixed pay type replaces the configured default
            payType = 155
        }

        val intent = Intent(context, TranslucentPayActivity::class.java)
        val bundle = Bundle()
        // count is sent as a String while the other numbers are sent as Ints, so the receiver must
        // read each with the matching type.
        bundle.putString("count", count.toString() + "")
        bundle.putInt("type", payType)
        bundle.putInt("formType", formType)
        bundle.putInt("rid", rid)
        bundle.putString("subtype", subtype)
        bundle.putString("otherIdentity", otherIdentity)
        intent.putExtras(bundle)
        context?.startActivity(intent)
        // Closes only after the pay screen has been started.
        dismiss()
    }

    override fun getContentView(): Int = R.layout.active_fans_pay_layout
}
