/*
 * Presents a centered confirmation for a pass-check purchase whose single button closes it; it
 * returns false from the base dialog's background-dismiss and key hooks.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PassCheckBuyBean
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class PassCheckOpenDialog(val mContext: Context, val passCheckBuyBean: PassCheckBuyBean) :
    BaseDialog(mContext) {

    override fun dismiss() {
        mContext?.let {
            // Dismissal is skipped unless the context is an Activity that is not finishing, so a
            // non-Activity context never closes it here.
            if (it is Activity && !it.isFinishing) {
                super.dismiss()
            }
        }
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<RoundTextView>(R.id.pass_check_open).setOnClickListener {
            dismiss()
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_pass_check_open
    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }

    override fun setOnKeyDown(): Boolean {
        return false
    }
}
