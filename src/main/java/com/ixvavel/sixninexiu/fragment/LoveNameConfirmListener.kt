/*
 * On confirm, reads the love-name field as a String and hands it, with the dialog, to
 * PayDialogFragment.callSubmitLoveName.
 */
package com.ixvavel.sixninexiu.fragment

import android.app.AlertDialog
import android.view.View
import android.widget.TextView

class LoveNameConfirmListener(
    private val owner: PayDialogFragment,
    private val etLoveName: TextView,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val loveName = "${etLoveName.text}"
        owner.callSubmitLoveName(loveName, dialog)
    }

}
