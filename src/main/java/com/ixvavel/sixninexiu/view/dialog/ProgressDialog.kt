/*
 * Progress overlay with no background dim; it returns false from the base dialog's hook for
 * dismissal by tapping outside.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import com.ixvavel.sixninexiu.R

class ProgressDialog(context: Context) : BaseDialog(context) {
    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    override fun getContentView(): Int {
        return R.layout.dialog_progress
    }
}
