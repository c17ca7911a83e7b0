/*
 * On click, runs the dialog's confirm action, then dismisses the dialog unless the hosting
 * Activity is already finishing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.view.View

class DiscountConfirmClickListener(
    private val dialog: DiscountSuccessDialog,
    private val context: Context?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.doConfirm()
        if (!(context as Activity).isFinishing) {
            dialog.dismiss()
        }
    }
}
