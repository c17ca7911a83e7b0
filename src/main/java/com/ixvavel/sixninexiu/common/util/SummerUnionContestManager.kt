/*
 * Runs a live-room contest overlay through one shared instance obtained from getInstance. init
 * stores the activity, rid, root view and layoutType, requests family rank data and then places
 * the count-down and PK views according to the room type. Updates reach onContestUpdate, which may
 * start the count-down and show the PK banner. attachPopup shows a dialog for a given layout and
 * wires its buttons and dismiss handling to listener objects that hold this manager. release
 * dismisses the dialogs, drops references and resets the shared instance.
 */
package com.ixvavel.sixninexiu.common.util

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftInfo
import com.ixvavel.sixninexiu.bean.SummerUnionContestLiveBean
import com.ixvavel.sixninexiu.common.net.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.CountDownTextView
import com.ixvavel.sixninexiu.view.DynamicFilterDialog
import com.ixvavel.sixninexiu.view.SummerGuildTimerView
import com.ixvavel.sixninexiu.view.ViewUtils
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser

class SummerUnionContestManager {

    /**
     * rootView, dragLayout and activity are lateinit: init sets rootView and activity, and
     * layoutCountDown sets dragLayout. showContest, startCountDown and attachPopup therefore throw
     * UninitializedPropertyAccessException if called before init.
     */
    lateinit var rootView: View
    lateinit var dragLayout: SummerGuildTimerView
    lateinit var activity: Activity
    /**
     * Holds the most recently attached popup; attachPopup replaces it without dismissing an
     * earlier one.
     */
    var giftPopup: DynamicFilterDialog? = null
    var rid: String? = null
    var contestBean: SummerUnionContestLiveBean? = null
    var svgaView: SVGAImageView? = null
    var svgaParser: SVGAParser? = null
    var newBloodPopup: DynamicFilterDialog? = null
    var giftListener: GiftListener? = null
    var dismissListener: ContestEndListener? = null
    /**
     * Defaults to 2 until init overwrites it; layoutCountDown only tests whether it equals 19.
     */
    var layoutType: Int = 2
    /**
     * Built once per manager with a reference back to it, and shared by every button that
     * attachPopup wires up.
     */
    val clickListener: View.OnClickListener = ContestClickListener(this)

    fun init(context: Activity, rid: String, root: View,layoutType:Int){
        activity = context
        // rid must be set before requestFamilyRank runs, because that method reads it into the
        // request parameters.
        this.rid = rid
        this.rootView = root
        this.layoutType = layoutType
        requestFamilyRank()
        layoutCountDown()
    }

    /**
     * 根据直播间类型设置倒计时与PK视图的位置
     */
    private fun layoutCountDown() {
        // Both views get new RelativeLayout.LayoutParams, whose rules take effect only under a
        // RelativeLayout parent; the count-down keeps its wrap-content size.
        val countDown = rootView.findViewById<ConstraintLayout>(R.id.include_summer_union_contest_count_down)
        val countDownLayoutParams = RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        dragLayout = rootView.findViewById(R.id.include_summer_union_contest_pk)
        // Fixes the PK view at 154 by 74 dp, converted to pixels through dip2px, instead of
        // letting it wrap its content.
        val dragLayoutLayoutParams = RelativeLayout.LayoutParams(
                ViewUtils.dip2px(activity, 154),
                ViewUtils.dip2px(activity, 74)
        )
        dragLayout.attachActivity(activity)
        // Any layoutType other than 19 places the count-down below ll_mblive_head at the start
        // edge and the PK view below ns_live_video. A layoutType of 19 pins the count-down to the
        // top-right and puts the PK view below rl_voice_root.
        if (layoutType != 19) {
            countDownLayoutParams.addRule(RelativeLayout.BELOW, R.id.ll_mblive_head)
            countDownLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
            countDownLayoutParams.marginStart = ViewUtils.dip2px(activity, 7)
            countDownLayoutParams.topMargin = ViewUtils.dip2px(activity, 6)
            dragLayoutLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            dragLayoutLayoutParams.addRule(RelativeLayout.BELOW, R.id.ns_live_video)
            dragLayoutLayoutParams.rightMargin = ViewUtils.dip2px(activity, 12)
            dragLayoutLayoutParams.topMargin = ViewUtils.dip2px(activity, 12)
        } else { // 音频直播间
            countDownLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            countDownLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            countDownLayoutParams.rightMargin = ViewUtils.dip2px(activity, 7)
            countDownLayoutParams.topMargin = ViewUtils.dip2px(activity, 40)
            dragLayoutLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            dragLayoutLayoutParams.addRule(RelativeLayout.BELOW, R.id.rl_voice_root)
            dragLayoutLayoutParams.rightMargin = ViewUtils.dip2px(activity, 12)
            dragLayoutLayoutParams.topMargin = ViewUtils.dip2px(activity, 12)
        }
        countDown.layoutParams = countDownLayoutParams
        dragLayout.layoutParams = dragLayoutLayoutParams

    }

    /**
     * 直播间横幅
     */
    fun showContest(bean: SummerUnionContestLiveBean?) {
        // Show is called only when the banner is hidden, but the data is pushed on every call,
        // including a null bean.
        if (dragLayout.visibility != View.VISIBLE) {
            ViewVisibilityUtil.show(dragLayout)
        }
        dragLayout.setContestData(bean)
    }

    fun startCountDown(count: Int) {
        ViewVisibilityUtil.show(rootView.findViewById(R.id.include_summer_union_contest_count_down))
        val countdownView = rootView.findViewById<CountDownTextView>(R.id.tv_summer_contest_count_down)
        // count is widened to Long, and the formatter renders each value as its plain decimal
        // text.
        countdownView.startCountDown("", "s", count.toLong(), formatter = { "" + it })
        // When the count runs out, the whole count-down container is hidden again, so a later
        // startCountDown shows it anew.
        countdownView.timeOver = {
            ViewVisibilityUtil.hide(rootView.findViewById(R.id.include_summer_union_contest_count_down))
        }
    }

    /**
     * 更新横幅信息
     */
    fun onContestUpdate(bean: SummerUnionContestLiveBean?) {
        if (bean == null) {
            return
        }
        // Both null and 0 skip the count-down. For example, gold_master_time 45 calls
        // startCountDown(45), and this happens again on every update that carries it.
        if (bean.gold_master_time != null && bean.gold_master_time != 0) {
            startCountDown(bean.gold_master_time!!)
        }
        // TextUtils.equals returns false for a null stage, so only a final-stage bean whose is_die
        // is not 1 reaches showContest. A banner that is already visible is not hidden here when
        // is_die becomes 1.
        if (TextUtils.equals(bean.stage, "final")) {
            val isDied = bean.is_die == 1
            if (!isDied) {
                showContest(bean)
            }
        }
    }

    fun requestFamilyRank() {
        val params = NSRequestParams()
        params.put("rid", rid)
        HttpClient.getNsOkHttpClient().request("https://www.livestream.example/activity/activity_2021FamilyWar/getFamilyRankInfo" ,params,FamilyRankCallback(this))
    }

    fun attachPopup(view: View, parent: View) {
        // Every call wraps the given view in a new dialog and shows it centred over parent before
        // the id-specific setup runs.
        giftPopup = DynamicFilterDialog(view)
        giftPopup?.showAtLocation(parent, Gravity.CENTER, 0, 0)
        when (view.id) {
            R.id.img_summer_union_treasure_chest -> {
                // If the view has no such child, svgaView is null, and the safe call in playSvga
                // skips assigning its callback.
                svgaView = view.findViewById(R.id.svga_summer_union_treasure_chest)
                playSvga("summer_union_contest_treasure_chest.svga")
            }
            R.id.cons_summer_union_new_blood -> {
                view.findViewById<ImageView>(R.id.img_summer_union_new_blood_accept).setOnClickListener(clickListener)
                view.findViewById<ImageView>(R.id.img_summer_union_new_blood_give).setOnClickListener(clickListener)
                // Keeping this second reference lets release dismiss the new-blood dialog even
                // after a later attachPopup has replaced giftPopup.
                newBloodPopup = giftPopup
                giftPopup?.setOnDismissListener(PopupDismissListener(this))
            }
            R.id.cons_summer_union_gold_master_win_the_prize -> {
                Toast.makeText(activity, "三秒后自动关闭", Toast.LENGTH_SHORT).show()
                // The close task runs on the HTTP client's handler 3000 ms later, matching the
                // three seconds the toast announces.
                HttpClient.getNsOkHttpClient().getHandler().postDelayed(DelayedCloseTask(this), 3000L)
                giftPopup?.setOnDismissListener(PrizePopupDismissListener(this))
            }
            R.id.cons_summer_union_gold_master -> {
                view.findViewById<ImageView>(R.id.img_open_privilege_cancel).setOnClickListener(clickListener)
                view.findViewById<ImageView>(R.id.img_open_privilege_commit).setOnClickListener(clickListener)
            }
            else -> {

            }
        }
    }

    private fun playSvga(name: String) {
        // Decodes the named asset with the shared parser and sends the result to SvgaLoadCallback,
        // which holds this manager; playback events on svgaView go to SvgaCallback.
        svgaParser = SVGAParser.shareParser()
        svgaParser?.decodeFromAssets(name, SvgaLoadCallback(this), null)
        svgaView?.callback = SvgaCallback(this)
    }

    fun release(){
        // Dismisses the popups, drops the view, parser and listener references, and clears the
        // singleton so the next getInstance starts fresh. rid and contestBean remain.
        if (giftPopup != null) {
            giftPopup?.dismiss()
            giftPopup = null
        }
        if (svgaView != null) {
            svgaView = null
        }
        if (svgaParser != null) {
            svgaParser = null
        }
        if (newBloodPopup != null) {
            newBloodPopup?.dismiss()
            newBloodPopup = null
        }
        giftListener = null
        dismissListener = null
        // After this, getInstance builds a new manager, while callers that still hold this one
        // keep its lateinit views and activity.
        instance = null
    }

    companion object {
        const val TAG =
            "SummerUnionContestManger"

        private var instance: SummerUnionContestManager? = null

        /**
         * Synchronized so that concurrent first calls create one instance. release resets
         * instance.
         */
        @Synchronized
        fun getInstance(): SummerUnionContestManager {
            if (instance == null) {
                instance = SummerUnionContestManager()
            }
            return instance!!
        }
    }

    /**
     * Implemented by the host and stored in giftListener, which release clears along with
     * dismissListener.
     */
    interface GiftListener {
        fun onGiftSelected(giftInfo: GiftInfo)
    }

    interface ContestEndListener{
        fun onContestEnd()
    }
}
