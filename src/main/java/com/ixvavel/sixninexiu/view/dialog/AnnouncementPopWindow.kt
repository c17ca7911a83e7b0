/*
 * Shows a wrap-sized popup with a transparent background under an anchor, with a title, body text
 * and a toggle row whose state is read from and written back to ConfigPrefs. The init block wires
 * the views and loads the saved flag. showAnnouncement fills in the text, can arm a two-second
 * auto-dismiss on the handler, and then shows the window. The companion resets the saved flag to
 * false once per calendar date by comparing formatted date strings, and maps a type code to its
 * paired code. Every dismissal cancels any pending timer.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.ConfigPrefs as ConfigSpHelper
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.TimeUtils2

/**
 * 公告弹窗
 */
class AnnouncementPopWindow constructor(context: Context) : PopupWindow(context){
    @SuppressLint("InflateParams")
    var rootView: View = LayoutInflater.from(context).inflate(R.layout.layout_announcement_pop, null, false)
    private var titleView: TextView? = null
    private var infoView: TextView? = null
    private var warnIcon: ImageView? = null

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * popup, and the dismiss runnable runs there.
     */
    private var handler: Handler = Handler()

    /**
     * In-memory copy of the persisted flag; the click handler flips it and writes it back, so the
     * two stay equal.
     */
    private var warn : Boolean = false

    private val dismissRunnable = Runnable {
        dismiss()
    }
    init {
        titleView = rootView.findViewById(com.ixvavel.miyu.R.id.tvTitle)
        infoView = rootView.findViewById(com.ixvavel.miyu.R.id.tvInfo)
        val llWarm = rootView.findViewById<LinearLayout>(R.id.llWarm)
        warnIcon = rootView.findViewById(R.id.ivWarm)

        warn = ConfigSpHelper.getInstance().isVoiceRoomAnnounceWarn()

        updateWarnIcon(warn)

        // Each tap flips the flag, redraws the icon, saves it and closes the popup; for example, a
        // saved false becomes true on the first tap.
        llWarm.setOnClickListener {
            warn = !warn
            updateWarnIcon(warn)
            ConfigSpHelper.getInstance().setVoiceRoomAnnounceWarn(warn)
            dismiss()
        }

        contentView = rootView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0))

        // Removing the runnable here stops a timer armed by an earlier show from closing a later
        // showing early.
        setOnDismissListener {
            handler.removeCallbacks(dismissRunnable)
        }
    }



    companion object{
        /**
         * 判断是否需要重置状态
         *
         * 每天第一次进入需要更新
         */
        fun resetDailyFlagIfNewDay(){
            // 上次存储时间
            val lastStoreDate = ConfigSpHelper.getInstance().getVoiceAnnountmentTime()
            // 当前时间
            val currentDate = TimeUtils2.formatDate(System.currentTimeMillis())
            // An empty or different stored date counts as a new day: the flag goes back to false
            // and today's date is stored, so later calls on the same day do nothing.
            if (TextUtils.isEmpty(lastStoreDate) || lastStoreDate != currentDate){
                ConfigSpHelper.getInstance().setVoiceRoomAnnounceWarn(false)
                ConfigSpHelper.getInstance().setVoiceAnnountmentTime(currentDate)
            }
        }
        /**
         * 匹配类型
         */
        fun nextWarnType(type: Int) : Int{
            // Swaps 6 with 4 and 5 with 3, so applying it twice gives back the input; any other
            // value comes back unchanged.
            return when(type){
                6 -> 4
                4 -> 6
                5 -> 3
                3 -> 5
                else -> type
            }
        }
    }
    private fun updateWarnIcon(warn: Boolean){
        LogUtil.log("AnnouncementPopWindow : ","warn : $warn")
        if (warn){
            warnIcon?.setImageResource(R.drawable.ic_announce_confirm)
        }else{
            warnIcon?.setImageResource(R.drawable.ic_announce_cancel)
        }
    }
    /**
     * 显示并且定时2秒取消公告
     */
    fun showAnnouncement(anchor: TextView?, title : String?, info : String?, dismissAtOnce : Boolean ){
        titleView?.let { it.text = title }
        infoView?.let { it.text = info }

        // Removing before posting restarts the countdown, so repeated calls leave one timer that
        // fires 2000 ms after the latest call.
        if (dismissAtOnce){
            handler.let {
                it.removeCallbacks(dismissRunnable)
                it.postDelayed(dismissRunnable,2000)
            }
        }

        showAsDropDown(anchor)
    }
}
