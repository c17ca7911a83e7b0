/*
 * Updates the character counter under the greeting text field after each edit. The length is read
 * from the field itself, not from the Editable passed in.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R

internal class FollowHelloTextWatcher(private val dialog: FollowHelloTextSettingDialog) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        val length = dialog.findViewById<EditText>(R.id.et_text_setting)?.text.toString().length
        // For example, 139 characters show "139/140" in the grey colour, while 140 or more show a
        // fixed "140/140" in the other colour.
        if (length < 140) {
            dialog.findViewById<TextView>(R.id.tv_text_setting_count).text = length.toString() + "/140"
            dialog.findViewById<TextView>(R.id.tv_text_setting_count).setTextColor(ContextCompat.getColor(dialog.context, R.color.color_999999))
        } else {
            dialog.findViewById<TextView>(R.id.tv_text_setting_count).text = "140/140"
            dialog.findViewById<TextView>(R.id.tv_text_setting_count).setTextColor(ContextCompat.getColor(dialog.context, R.color.color_fd4259))
        }
    }
}
