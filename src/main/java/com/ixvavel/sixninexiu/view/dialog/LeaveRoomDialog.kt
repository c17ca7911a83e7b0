/*
 * A dialog for leaving a live room that shows the anchor behind uid and offers close or follow.
 * initView posts LeaveRoomLayoutTask with 72% of the screen width and points both buttons at one
 * LeaveRoomClickListener. It then builds the scale animation and schedules LeaveRoomRefreshTask on
 * the HTTP client's handler. initDatas requests the anchor's info, and LeaveRoomInfoCallback
 * writes it into this dialog's views. A follow goes through AnchorRequestManager to
 * LeaveRoomFollowListener. followAnchorAnim restyles the follow button and schedules
 * LeaveRoomDismissTask to close the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.net.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager
import com.ixvavel.sixninexiu.view.ViewUtils

class LeaveRoomDialog(context: Context, var uid: Int) : BaseDialog(context) {
    companion object {
        /**
         * Example: on a 1080 px screen, 1080 * 0.72 = 777.6, which toInt truncates to 777 px.
         */
        const val DIALOG_WIDTH_PERCENT = 0.72 //dialog占据屏幕的宽度
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }

    /**
     * lateinit, assigned only in initFollowAnim, which initView calls.
     */
    lateinit var anim: ScaleAnimation //关注动画

    override fun getContentView(): Int {
        return R.layout.dialog_leave_room_more_five_min
    }

    val leaveRoomListener: View.OnClickListener = LeaveRoomClickListener(this)
    /**
     * 初始化关注动画
     */
    private fun initFollowAnim() {
        // Grows from 100% to 105% on both axes, pivoting on the view's own center (0.5, 0.5).
        anim = ScaleAnimation(
            1.0f,
            1.05f,
            1.0f,
            1.05f,
            Animation.RELATIVE_TO_SELF,
            .5f,
            Animation.RELATIVE_TO_SELF,
            .5f
        )
        val mAnim = anim
        mAnim.duration = 350
        // One repeat with RESTART plays the 350 ms scale twice, 700 ms in all.
        mAnim.repeatCount = 1
        mAnim.repeatMode = Animation.RESTART
        val httpClient = HttpClient.getNsOkHttpClient()
        // The animation is not started here. LeaveRoomRefreshTask gets the dialog and runs 500 ms
        // later on the client's handler.
        httpClient.getHandler().postDelayed(LeaveRoomRefreshTask(this), 500)

    }


    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // If initView never ran, anim is still uninitialized, and reading it here throws
        // UninitializedPropertyAccessException.
        anim.cancel()
    }

    override fun initView() {
        super.initView()
        val dialogWidth = (ViewUtils.getScreenWidth(context) * DIALOG_WIDTH_PERCENT).toInt()
        // Posting to the container defers the width work until the view has been laid out.
        findViewById<ConstraintLayout>(R.id.cons_leave_room_dialog).post(
            LeaveRoomLayoutTask(
                this,
                dialogWidth
            )
        )
        findViewById<TextView>(R.id.txt_leave_room_close).setOnClickListener(leaveRoomListener)
        findViewById<TextView>(R.id.txt_leave_room_follow).setOnClickListener(leaveRoomListener)
        initFollowAnim()
    }

    /**
     * 关注主播
     */
    fun followAnchor() {
        // uid is passed as a string along with the value 1, and the outcome goes to
        // LeaveRoomFollowListener with this dialog.
        AnchorRequestManager().follow(uid.toString(), 1, LeaveRoomFollowListener(this))

    }

    /**
     * 关注成功的动画
     */
    fun followAnchorAnim() {
        // These fresh params replace the button's existing ones, so only the constraints set below
        // apply.
        val cd =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        val txtLeaveClose = findViewById<TextView>(R.id.txt_leave_room_close)
        txtLeaveClose.visibility = View.GONE
        val txtLeaveFollow = findViewById<TextView>(R.id.txt_leave_room_follow)
        txtLeaveFollow.text = "关注成功"
        // 修改关注成功的按钮样式
        cd.bottomToBottom = com.ixvavel.miyu.R.id.cons_leave_room_dialog
        cd.endToEnd = com.ixvavel.miyu.R.id.cons_leave_room_dialog
        cd.bottomMargin = ViewUtils.dpToPx(context, 24)
        cd.marginEnd = ViewUtils.dpToPx(context, 16)
        cd.height = ViewUtils.dpToPx(context, 40)
        val consLeaveDialog = findViewById<ConstraintLayout>(R.id.cons_leave_room_dialog)
        // Measured at call time: the container's current width minus 32 dp.
        cd.width = consLeaveDialog.width - ViewUtils.dpToPx(context, 32)
        findViewById<TextView>(R.id.txt_leave_room_follow).layoutParams = cd
        // The layout change animates over 500 ms, inside the 1000 ms wait before
        // LeaveRoomDismissTask runs.
        ViewUtils.animateLayoutChange(findViewById<ConstraintLayout>(R.id.cons_leave_room_dialog), 500)
        HttpClient.getNsOkHttpClient().getHandler().postDelayed(LeaveRoomDismissTask(this), 1000)
    }


    override fun initDatas() {
        super.initDatas()
        val httpClient = HttpClient.getNsOkHttpClient()
        val params = NSRequestParams()
        params.put("uid", uid)
        // The response is parsed and bound by LeaveRoomInfoCallback, which holds this dialog.
        httpClient.request("https://api.streaming.example/v2/main/getAnchorInfoCloseRoom", params, LeaveRoomInfoCallback(this))
    }

}
