/*
 * Builds a focusable popup that shows the rules layout. Its width and height are both fixed
 * fractions of the screen width, so its aspect ratio stays the same on every screen.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.ViewUtils

/**
 * 新人礼包规则提示PopupWindow
 */
@SuppressLint("SetTextI18n")
class GiftBagRulePopup(context: Context) : PopupWindow(context) {

    @SuppressLint("InflateParams")
    var popupView: View

    init {
        popupView = LayoutInflater.from(context).inflate(
            R.layout.layout_new_user_gift_bag_rule_pop,
            null,
            false
        )
        contentView = popupView
        // Both sizes derive from width alone and are truncated. For example, a 1080 screen gives
        // width 538 (from 538.92) and height 558 (from 558.79).
        val baseWidth = ViewUtils.screenWidth(context)
        width = (baseWidth * 0.499).toInt()
        height = (baseWidth * 0.5174).toInt()
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
