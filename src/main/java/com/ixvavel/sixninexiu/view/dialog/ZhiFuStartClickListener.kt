/*
 * Opens ZhiFuActivity from the dialog's context whenever the view is clicked.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import com.ixvavel.sixninexiu.pay.ZhiFuActivity

class ZhiFuStartClickListener(private val dialog: ZhiFuFastDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        ZhiFuActivity.start(dialog.context)
    }
}
