package com.ixvavel.sixninexiu.view.dialog

import android.view.View

/** The rule icon of NewUserPayDialog: its rule popup (made once) drops down under the icon. */
class RuleClickListener(private val dialog: NewUserPayDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        val popup = dialog.rulePop ?: NewYearRulePopup(dialog.context).also { dialog.rulePop = it }
        if (popup.isShowing) {
            popup.dismiss()
        } else {
            popup.showAsDropDown(v)
        }
    }
}
