package com.ixvavel.sixninexiu.fragment.store

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.ixvavel.sixninexiu.bean.BuyTimeList
import com.ixvavel.sixninexiu.bean.StoreProps
import com.ixvavel.sixninexiu.common.callback.StoreHelper
import com.ixvavel.sixninexiu.common.util.ToastUtil2

/**
 * Buying a stealth card: its name and text, its terms with prices to choose from, and a buy
 * button (StoreHelper.buyStealthCard). A purchase the server confirms closes the dialog and tells
 * the listener; a refused one shows the server's message.
 */
class StoreBuyDialog private constructor(activity: Activity, private val props: StoreProps, val fromPersonal: Boolean) : Dialog(activity) {

    interface OnBuySucceedListener {
        fun onBuySucceed()
    }

    private var buySucceed: OnBuySucceedListener? = null
    private var selected: BuyTimeList? = null

    init {
        val density = activity.resources.displayMetrics.density
        val pad = (16 * density).toInt()
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(pad, pad, pad, pad)
        root.setBackgroundColor(Color.WHITE)
        val title = TextView(activity)
        title.text = props.name ?: "隐身卡"
        title.textSize = 17f
        title.setTextColor(Color.BLACK)
        root.addView(title)
        if (!props.desc.isNullOrEmpty()) {
            val desc = TextView(activity)
            desc.text = props.desc
            root.addView(desc)
        }
        val terms = RadioGroup(activity)
        props.price?.forEachIndexed { index, price ->
            val option = RadioButton(activity)
            option.id = index + 1
            option.text = "${price.name ?: ""}  ${price.price}"
            option.setOnClickListener { selected = price }
            terms.addView(option)
        }
        root.addView(terms)
        val buy = Button(activity)
        buy.text = "购买"
        buy.gravity = Gravity.CENTER
        buy.setOnClickListener { buy() }
        root.addView(buy)
        setContentView(root)
        selected = props.price?.firstOrNull()
        if (selected != null) {
            terms.check(1)
        }
    }

    fun setBuySucceed(listener: OnBuySucceedListener?) {
        buySucceed = listener
    }

    private fun buy() {
        val price = selected
        if (price == null) {
            ToastUtil2.showToast("请选择购买时长")
            return
        }
        StoreHelper.buyStealthCard(props, price, null, {
            ToastUtil2.showToast("购买成功")
            dismiss()
            buySucceed?.onBuySucceed()
        }, { _, message, _ ->
            ToastUtil2.showToast(if (message.isNullOrEmpty()) "购买失败" else message)
        })
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity, props: StoreProps, fromPersonal: Boolean): StoreBuyDialog {
            return StoreBuyDialog(activity, props, fromPersonal)
        }
    }
}
