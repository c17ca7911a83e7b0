package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.ixvavel.sixninexiu.R

/**
 * Drop-down with two options (the egg game's "rules" and "record"); a tap reports 1 or 2 to
 * onItemClick and closes it.
 */
class OptionDialog(context: Context, val onItemClick: ((Int) -> Unit)? = null) : PopupWindow(context) {

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_option, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView.findViewById<android.view.View>(R.id.tvOptionOne).setOnClickListener(OneOptionClickListener(this))
        contentView.findViewById<android.view.View>(R.id.tvOptionTwo).setOnClickListener(TwoOptionClickListener(this))
    }

    /** The option callback as the Java listeners read it. */
    fun getOnOptionClick(): ((Int) -> Unit)? = onItemClick
}
