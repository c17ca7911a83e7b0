/*
 * Once FlyScreenSender reports success, calls the dialog's sendChatMsg(1) and then clears the
 * etInput field.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.R

class InputSendListener(private val dialogHelper: MBInputDialogHelper) : FlyScreenSender.SendSuccessCallback {
    override fun onSuccess() {
        dialogHelper.sendChatMsg(1)
        dialogHelper.findViewById<MBInputEditText>(R.id.etInput).setText("")
    }
}
