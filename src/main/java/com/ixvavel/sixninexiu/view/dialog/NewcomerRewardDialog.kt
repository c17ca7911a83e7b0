/*
 * Shows the newcomer reward popup, sized from the screen width, with a receive button that
 * requests the new-user gift and a close button that dismisses it; the optional dismiss callback
 * runs from onDismiss.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.net.HttpClient
import com.ixvavel.sixninexiu.view.ViewUtils

class NewcomerRewardDialog(context: Context, var dismiss: (() -> Unit)? = null) :
    BaseDialog(context), View.OnClickListener {

    companion object {
        const val DIALOG_WIDTH_PERCENT = 0.8
    }

    private fun receiveNewUserGift() {
        // The request sends no parameters, and its callback is given this dialog so the result can
        // act on it.
        HttpClient.getInstance().request("https://api.liveshow.example/activity/activity_2021newregister/receiveNewUserGift", null,
            NewcomerRewardCallback(this))
    }

    override fun initDatas() {
        super.initDatas()
    }

    override fun initView() {
        super.initView()
        val width = (ViewUtils.getScreenWidth(context) * DIALOG_WIDTH_PERCENT).toInt()
        // The height is set inside post, after the view is attached; on a 1080 px wide screen the
        // width is 864, so the height is 864 × 736 / 600 = 1059.
        findViewById<ImageView>(R.id.newcomerRewardDialogContainer).post {
            val container = findViewById<ImageView>(R.id.newcomerRewardDialogContainer)
            container.layoutParams = container.layoutParams.apply {
                this.height = (width.toDouble() * (736 / 600.0)).toInt()
            }
        }
        findViewById<ImageView>(R.id.img_newcomer_reward_receive).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_newcomer_reward_close).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.ixvavel.miyu.R.id.img_newcomer_reward_receive -> receiveNewUserGift()
            com.ixvavel.miyu.R.id.img_newcomer_reward_close -> dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Runs the caller's callback, if one was given, after the base dismissal handling.
        dismiss?.invoke()
    }

    override fun getContentView(): Int {
        return R.layout.dialog_newcomer_reward
    }
}
