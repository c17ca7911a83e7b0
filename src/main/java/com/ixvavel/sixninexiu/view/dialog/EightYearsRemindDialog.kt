package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.ImageView
import com.ixvavel.sixninexiu.R

class EightYearsRemindDialog constructor(val mContext: Context) :
    BaseDialog(mContext) {

    companion object {
        /**
         * This only constructs the dialog. The caller still has to call show().
         */
        fun createDialog(
            context: Context
        ): EightYearsRemindDialog {
            return EightYearsRemindDialog(context)
        }
    }


    override fun getContentView(): Int {
        return R.layout.dialog_eight_years_remind
    }

    override fun initView() {
        super.initView()
        // The safe call means nothing is wired if the layout has no such image. Tapping the image
        // saves the final state, opens the activity page and closes the dialog.
        findViewById<ImageView>(R.id.iv_eight_years_start)?.setOnClickListener(EightYearsClickListener(this))
    }
}
