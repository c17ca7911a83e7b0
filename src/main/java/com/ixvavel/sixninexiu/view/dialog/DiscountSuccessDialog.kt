/*
 * An abstract one-button dialog, centered and not dismissed by outside touches; subclasses supply
 * doConfirm, which runs after the button closes the dialog. The window width comes from the
 * display width read through WindowManager.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.ixvavel.sixninexiu.R

/**
 * 购买成功弹窗
 */
abstract class DiscountSuccessDialog : Dialog {
    constructor (context: Context) : this(context, 0)

    constructor (context: Context, themeResId: Int) : super(context, R.style.AlertDialogStyle) {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.dialog_discountsuccess, null)
        setContentView(v)
        val dialog_tv__know = findViewById<TextView>(R.id.dialog_tv__know)

        dialog_tv__know.setOnClickListener {
            // dismiss is called before doConfirm, so the subclass hook runs with the dialog
            // already closing.
            dismiss()
            doConfirm()
        }
        // 设置布局
        setContentView(v)
        val window = window
        // 设置对话框显示的位置
        window?.setGravity(Gravity.CENTER)
        // 设置宽度为屏幕宽度的3/4
        val width = this.width
        // The integer division happens first; for example, a 1080 px display gives 1080 / 8 = 135,
        // times 6 = 810 px, while the height wraps the content.
        window?.setLayout(6 * (width / 8), ViewGroup.LayoutParams.WRAP_CONTENT)
        //设置点击不可取消
        setCanceledOnTouchOutside(false)
    }

    abstract fun doConfirm()

    val width: Int
        get() {
            //        获取屏幕宽度
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            return display.width
        }
}
