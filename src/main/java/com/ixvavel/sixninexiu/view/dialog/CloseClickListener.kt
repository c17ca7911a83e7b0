package com.ixvavel.sixninexiu.view.dialog

import android.view.View

/** The close icon of NewUserPayDialog: the rule popup goes with the dialog. */
class CloseClickListener(private val dialog: NewUserPayDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.rulePop?.dismiss()
        dialog.dismiss()
    }
}
