/*
 * Shows a small focusable popup with one line of tip text below an anchor view. The layout is
 * inflated once in the constructor, and showWithTip only swaps the text and shows the window, so
 * one instance can be reused for different tips.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.ViewUtils

class FirstRechargePopup(context: Context) : PopupWindow(context) {

    @SuppressLint("InflateParams")
    var popupView: View = LayoutInflater.from(context).inflate(R.layout.layout_first_recharge_pop, null, false)

    private val tipText: TextView?

    init {
        tipText = popupView.findViewById(R.id.first_recharge_tip)
        contentView = popupView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewUtils.dp2px(context, 28)
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * A null tip clears the text, and a missing tip view skips the text step. yOffDp is passed
     * unchanged to showAsDropDown as the vertical offset, with no horizontal shift.
     */
    fun showWithTip(anchor: View?, tip: String?, yOffDp: Int) {
        tipText?.text = tip
        showAsDropDown(anchor, 0, yOffDp)
    }
}
