/*
 * Keeps at most one ProgressDialog at a time. show dismisses any current one before making a new
 * one, and dismiss closes it and clears the reference.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context

/**
 * 显示进度框
 */
object LoadingDialogHelper {

    private var dialog:ProgressDialog? = null

    fun show(context:Context){
        // Only an Activity with a window gets a dialog. Any other context does nothing and leaves
        // an existing dialog in place.
        if(context is Activity && (context as? Activity)?.window != null){
            dialog?.dismiss()
            dialog = ProgressDialog(context)
            dialog?.show()
        }
    }

    fun dismiss(){
        dialog?.dismiss()
        dialog = null
    }
}
