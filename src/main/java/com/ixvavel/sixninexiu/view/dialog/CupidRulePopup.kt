/*
 * Builds a focusable popup that shows the layout_cupid_rule layout sized to its content, and keeps
 * the inflated view in rootView so callers can reach its children.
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
import com.ixvavel.sixninexiu.R

internal class CupidRulePopup(context: Context) : PopupWindow(context) {

    /**
     * With a null parent the root's XML layout params are dropped, so the popup's size comes from
     * the WRAP_CONTENT values set in init.
     */
    @SuppressLint("InflateParams")
    var rootView: View = LayoutInflater.from(context).inflate(R.layout.layout_cupid_rule, null, false)

    init {
        contentView = rootView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // A transparent drawable keeps the popup see-through except for its layout, and a non-null
        // background lets touches outside dismiss it on older platform versions.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
