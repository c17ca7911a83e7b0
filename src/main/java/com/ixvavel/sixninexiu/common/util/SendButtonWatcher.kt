/*
 * Restyles the input dialog's send button after every text edit. It first resets the input-type
 * animation. It then gives btSendInput the bright gradient with white text when the field holds
 * any character, or the dark gradient with color_BF9D9D text when the field is empty or null. Each
 * change looks the views up again through the dialog helper, so the watcher keeps no view
 * references and needs only those IDs in the dialog layout.
 */
package com.ixvavel.sixninexiu.common.util

import android.text.Editable
import android.widget.Button
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.CallbackHolder.SimpleTextWatcher
import com.ixvavel.sixninexiu.view.InputTypeAnimatorView

/**
 * @description: 发送按钮状态改变
 */
class SendButtonWatcher(private val dialogHelper: MBInputDialogHelper) : SimpleTextWatcher() {
    override fun afterTextChanged(editable: Editable?) {
        dialogHelper.findViewById<InputTypeAnimatorView>(R.id.inputTypeView).resetAnimation()

        if (editable != null && editable.isNotEmpty()) {
            dialogHelper.findViewById<Button>(R.id.btSendInput).background =
                ContextCompat.getDrawable(dialogHelper.context, R.drawable.shape_gradient_recharge)
            dialogHelper.findViewById<Button>(R.id.btSendInput).setTextColor(
                ContextCompat.getColor(dialogHelper.context, R.color.white)
            )
        } else {
            dialogHelper.findViewById<Button>(R.id.btSendInput).background =
                ContextCompat.getDrawable(dialogHelper.context, R.drawable.shape_gradient_recharge_dark)
            dialogHelper.findViewById<Button>(R.id.btSendInput).setTextColor(
                ContextCompat.getColor(dialogHelper.context, R.color.color_BF9D9D)
            )
        }
    }
}
