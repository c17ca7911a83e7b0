/*
 * Shows the rule text passed in, with a close icon whose listener is given this dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R

class NewUserEggRuleDialog(context: Context, private val rule: String?) : BaseDialog(context) {
    override fun getContentView(): Int {
        return R.layout.dialog_new_user_egg_rule
    }

    @SuppressLint("RtlHardcoded")
    override fun initView() {
        super.initView()

        // A null rule shows as empty text rather than "null".
        findViewById<TextView>(R.id.tvRule)?.text = rule?:""
        findViewById<ImageView>(R.id.iv_cancel)?.setOnClickListener(NewUserEggRuleCloseListener(this))
    }
}
