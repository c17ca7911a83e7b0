/*
 * Bottom sheet offering three help contacts; each row closes the sheet and then reports its TYPE_
 * constant to the optional clickType callback, while cancel only closes it.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.TextView
import com.ixvavel.sixninexiu.R

class PersonHelpBottomDialog(context: Context, val clickType: ((Int) -> Unit)? = null) :
    BaseDialog(context) {

    override fun initView() {
        super.initView()
        // These rows use ?., so a missing view is skipped, while tvCancel must be present.
        findViewById<TextView>(R.id.tvQQ)?.setOnClickListener {
            dismiss()
            clickType?.invoke(TYPE_QQ)
        }
        findViewById<TextView>(R.id.tvPhone)?.setOnClickListener {
            dismiss()
            clickType?.invoke(TYPE_PHONE)
        }
        findViewById<TextView>(R.id.tvUnAdult)?.setOnClickListener {
            dismiss()
            clickType?.invoke(TYPE_UNADULT)
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_dynamic_person_help
    }

    override fun isBottom(): Boolean {
        return true
    }

    /**
     * The values passed to clickType are 0, 1 and 2.
     */
    companion object {
        const val TYPE_QQ = 0
        const val TYPE_PHONE = 1
        const val TYPE_UNADULT = 2
    }
}
