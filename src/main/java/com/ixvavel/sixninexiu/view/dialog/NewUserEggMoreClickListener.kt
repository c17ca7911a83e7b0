/*
 * Opens an OptionDialog as a drop-down under the egg dialog's ivMore view, moved 100 px to the
 * left. Item 1 opens the rule dialog with the dialog's gameRule, item 2 opens the record dialog,
 * and any other value does nothing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.R

internal class NewUserEggMoreClickListener(private val dialog: NewUserEggDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        val optionDialog = OptionDialog(context = dialog.context, onItemClick = {
            when(it){
                1 -> NewUserEggRuleDialog(dialog.context, dialog.gameRule).show()
                2 -> NewUserEggRecordDialog(dialog.context).show()
            }
        })
        optionDialog.showAsDropDown(dialog.findViewById<ImageView>(R.id.ivMore), -100, 0)
    }
}
