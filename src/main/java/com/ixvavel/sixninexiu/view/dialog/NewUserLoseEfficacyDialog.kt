/*
 * Shows the notice that the new-user gift has expired. The dialog width is computed at once but
 * applied later by a LayoutResizeTask posted to the container, and the open image gets
 * NewUserOpenRoomClickListener.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.ViewUtils

class NewUserLoseEfficacyDialog(context: Context) : BaseDialog(context) {
    override fun getContentView(): Int {
        return R.layout.dialog_new_user_gift_lose_efficacy
    }

    @SuppressLint("RtlHardcoded")
    override fun initView() {
        super.initView()
        val width = ViewUtils.getDialogWidth(context)
        // post puts the resize in the view's message queue, so it runs after the current layout
        // work rather than inside initView.
        findViewById<ConstraintLayout>(R.id.dialogContainer).post(LayoutResizeTask(this, width))
        findViewById<ImageView>(R.id.ivOpen).setOnClickListener(NewUserOpenRoomClickListener(this))
    }
}
