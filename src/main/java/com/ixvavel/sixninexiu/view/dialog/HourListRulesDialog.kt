/*
 * A centered rules dialog that inflates dialog_hourlist_rules with the AlertDialogStyle theme.
 * Both the close icon and the "know" text simply dismiss it, and the window width is set to five
 * eighths of the screen width.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R

class HourListRulesDialog : Dialog {

    @JvmOverloads
    constructor(context: Context, themeResId: Int = 0) : super(context, R.style.AlertDialogStyle) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_hourlist_rules, null)
        setContentView(view)

        view.findViewById<ImageView>(R.id.dialog_iv_hourlist_finish).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.dialog_tv_hourlist_know).setOnClickListener { dismiss() }

        setContentView(view)
        val window = window
        window?.setGravity(Gravity.CENTER)
        // Integer division runs first: a 1080 px screen gives 1080 / 8 * 5 = 675 px, and a 1000 px
        // screen gives 125 * 5 = 625 px.
        window?.setLayout(getWidth() / 8 * 5, ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    fun getWidth(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        // Display.width is the default display's width in pixels.
        return display.width
    }

}
