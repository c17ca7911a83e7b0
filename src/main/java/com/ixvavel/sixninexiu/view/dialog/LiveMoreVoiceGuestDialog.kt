/*
 * Bottom dialog for the voice-room guest seat. It shows who holds the seat and, for the current
 * user, either a live countdown of their remaining seat time or how much more they need to take
 * the seat. setInfo stores the VoiceTokenResult and reruns initData, which picks the view state;
 * for the seat holder it cancels any running countdown before starting a new one through
 * takePopuWindow. Ticks arrive once a second on the main thread and update the text through
 * prepareTimer, and security dismisses the dialog when time runs out.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.VoiceTokenResult
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.view.CircleImageFrameView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LiveMoreVoiceGuestDialog(context: Context, roomInfo: RoomInfo) : BaseDialog(context) {
    private var mContext: Context? = null
    private var mNoHeadphonesTimeTv: TextView? = null
    private var mNoConnectMacTitleTv: TextView? = null
    private var tvNoHeadphonesTitle: TextView? = null
    private var btnLianmaiPost: Button? = null

    /**
     * Seat data stored by setInfo; initData reads all seat state from here.
     */
    private var vipInfoBean: VoiceTokenResult? = null
    /**
     * Active countdown observer; it is paired with codeCountDownSub, and reloadGetSecurity clears
     * both together.
     */
    private var so: Observer<Long>? = null
    /**
     * When non-zero, takePopuWindow subtracts it from the remaining time; 0 means the full
     * remaining time is counted down.
     */
    private var mTime: Int = 0
    private var bomNameTv: TextView? = null
    private var userIconIv: CircleImageFrameView? = null
    private var userEmptyIv: ImageView? = null

    init {
        mContext = context
    }

    companion object {
        private val TAG = LiveMoreVoiceGuestDialog::class.java.simpleName
    }

    private var roomInfo: RoomInfo = roomInfo

    init {
        LogUtil.d(TAG, roomInfo.toString())
    }


    override fun getContentView(): Int {
        return R.layout.pw_voice_lianmai_guest
    }

    override fun initView() {
        super.initView()
        btnLianmaiPost = findViewById(R.id.btn_lianmai_post)
        mNoConnectMacTitleTv = findViewById(R.id.tv_no_lian_mai_title)
        mNoHeadphonesTimeTv = findViewById(R.id.tv_no_headphones_time)
        bomNameTv = findViewById(R.id.tv_bom_name)
        bomNameTv?.isSelected = true
        userEmptyIv = findViewById(R.id.user_empty_icon)
        userIconIv = findViewById(R.id.iv_user_icon)
        tvNoHeadphonesTitle = findViewById(R.id.tv_no_headphones_title)
        btnLianmaiPost?.setOnClickListener(LianmaiPostClickListener(this))
        // Runs with whatever vipInfoBean holds at this point; setInfo runs it again with new data.
        initData()
    }

    override fun initEvents() {
        super.initEvents()
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    private fun initData() {
        btnLianmaiPost?.visibility = View.VISIBLE

        val nickname = vipInfoBean?.data?.nickname
        // A non-empty nickname means the seat is taken. The holder is shown by real name and
        // avatar when isStealth is 0; otherwise a mystery head and a placeholder name are used.
        if (!TextUtils.isEmpty(nickname)) {
            userEmptyIv?.visibility = View.GONE
            if (vipInfoBean?.data?.isStealth == 0) {
                bomNameTv?.text = vipInfoBean?.data?.nickname
                ImageLoader.loadImage(
                    context,
                    vipInfoBean?.data?.headimage,
                    userIconIv,
                    R.drawable.icon_vippostion_pop
                )
            } else {
                userIconIv?.setImageResource(R.drawable.sendgift_mystery_head_icon)
                bomNameTv?.text="神秘人"
            }
        } else {
            userEmptyIv?.visibility = View.VISIBLE
            bomNameTv?.text = "贵宾位"
        }

        // Both uids are compared as strings. When the current user holds the seat, the countdown
        // replaces both the join button and the cost hint.
        if (TextUtils.equals(
                vipInfoBean?.data?.vipUid.toString(),
                AppGlobals.currentUser?.uid.toString()
            )
        ) {
            tvNoHeadphonesTitle?.visibility = View.GONE
            mNoHeadphonesTimeTv?.visibility = View.VISIBLE
            mNoConnectMacTitleTv?.visibility = View.VISIBLE
            LogUtil.d(TAG, "您的贵宾位还剩余    $vipInfoBean")
            // Cancels any earlier countdown first, so repeated setInfo calls do not leave two
            // timers writing to the same TextView.
            reloadGetSecurity()
            // A missing endTime becomes 0, which makes the remaining time negative, so no
            // countdown starts.
            takePopuWindow(vipInfoBean?.data?.endTime ?: 0)
            btnLianmaiPost?.visibility = View.GONE
        } else {
            tvNoHeadphonesTitle?.visibility = View.VISIBLE
            mNoHeadphonesTimeTv?.visibility = View.GONE
            mNoConnectMacTitleTv?.visibility = View.GONE
            if (mContext != null) {
                // Picks one of three hints. The first applies when the user already has enough
                // money. The second applies when the user has some money but less than vipMoney
                // and the seat is held, and shows the difference. Otherwise the full vipMoney is
                // shown.
                val builder = if (vipInfoBean?.data?.myMoney!! >= vipInfoBean?.data?.vipMoney!!) {
                    SpannableStringBuilder("现在您已具备贵宾资格，欢迎您上位")
                } else if (vipInfoBean?.data?.myMoney!! > 0 && !TextUtils.isEmpty(vipInfoBean?.data?.nickname)) {
                    val areaCode = String.format(
                        mContext!!.getString(R.string.popu_tips_guest_money),
                        vipInfoBean?.data?.vipMoney!! - vipInfoBean?.data?.myMoney!!
                    )
                    val spanBuilder = SpannableStringBuilder(areaCode)
                    val color = mContext!!.resources.getColor(R.color.c_ff3d55)
                    val span = ForegroundColorSpan(color)
                    // Colors from index 2 across the digits of the difference plus two more
                    // characters; for a difference of 150 that is the range [2, 7).
                    spanBuilder.setSpan(
                        span,
                        2,
                        2 + (vipInfoBean?.data?.vipMoney!! - vipInfoBean?.data?.myMoney!!).toString().length + 2,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spanBuilder
                } else {
                    val areaCode =
                        String.format(
                            mContext!!.getString(R.string.popu_tips_guest),
                            vipInfoBean?.data?.vipMoney
                        )
                    val spanBuilder = SpannableStringBuilder(areaCode)
                    val color = mContext!!.resources.getColor(R.color.c_ff3d55)
                    val span = ForegroundColorSpan(color)
                    // Same scheme starting at index 7; a vipMoney of 1000 colors the range [7,
                    // 13).
                    spanBuilder.setSpan(
                        span,
                        7,
                        7 + (vipInfoBean?.data?.vipMoney.toString()).length + 2,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spanBuilder
                }

                tvNoHeadphonesTitle?.text = builder
            }
        }
    }


    /**
     * 倒计时停止
     */
    var codeCountDownSub: Disposable? = null

    /**
     * Formats seconds as minutes and seconds with a two-digit seconds field, so 125 gives 2分05秒.
     * Only that part is colored: index 9 is just past the fixed 9-character prefix, and the end
     * stops before the closing parenthesis.
     */
    fun prepareTimer(time: Int) {
        LogUtil.d(TAG, "您的贵宾位还剩余$time")
        val m = time / 60
        val s = time % 60
        var remainTime: String = "${m}分${s}秒"
        if (s < 10) {
            remainTime = "${m}分0${s}秒"
        }
        LogUtil.d(TAG, "您的贵宾位还剩余$remainTime")
        val timeText = "(您的贵宾位还剩余$remainTime)"
        val builder = SpannableStringBuilder(timeText)
        val color: Int
        if (mContext != null) {
            if (("(您的贵宾位还剩余$remainTime)".length) > 9) {
                color = mContext!!.resources.getColor(R.color.c_ff3d55)
                builder.setSpan(
                    ForegroundColorSpan(color),
                    9,
                    ("(您的贵宾位还剩余$remainTime)".length) - 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        mNoHeadphonesTimeTv?.text = builder
    }

    fun takePopuWindow(timeDaoJiShi: Int) {
        // timeDaoJiShi is an end time in epoch seconds, so time is the number of seconds left; an
        // end 90 s from now gives 90.
        val time = timeDaoJiShi - (System.currentTimeMillis() / 1000).toInt()
        LogUtil.d(TAG, "-----take----$timeDaoJiShi")
        var nextTime = 0
        if (mTime == 0) {
            nextTime = time
        } else {
            nextTime = time - mTime
        }

        // No timer starts if the end time has already passed or nextTime is not positive.
        if (time > 0 && nextTime > 0) {
            // Ticks once a second and shows the remaining guest seat time
            so = object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    codeCountDownSub = d
                }

                override fun onNext(aLong: Long) {
                    // Decrements before display, so the first tick, one second after subscribing,
                    // shows nextTime - 1.
                    nextTime--
                    prepareTimer(nextTime)
                }

                // On error only the timer references are dropped; the dialog stays open.
                override fun onError(e: Throwable) {
                    reloadGetSecurity()
                }

                // Fires once take has let through time ticks, meaning the seat time has elapsed;
                // the dialog then closes.
                override fun onComplete() {
                    security()
                }
            }
            var time = time.toLong()
            // interval emits on a background scheduler, so observeOn moves each tick to the main
            // thread before it touches views. take(time) stops after time ticks: with 90 and mTime
            // at 0, the last tick shows 0分00秒.
            Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .take(time)
                .subscribe(this.so!!)
        }
    }

    fun reloadGetSecurity() {
        // Disposes only when both references are set, then clears both, so a second call does
        // nothing.
        if (codeCountDownSub != null && so != null) {
            codeCountDownSub?.dispose()
            codeCountDownSub = null
            so = null
        }
    }

    fun security() {
        reloadGetSecurity()
        dismiss()
    }

    fun setInfo(roomInfo: RoomInfo, response: VoiceTokenResult) {
        this.roomInfo = roomInfo
        vipInfoBean = response
        initData()
    }

    override fun getWindows(window: Window?) {
        super.getWindows(window)
        window?.setGravity(Gravity.BOTTOM)
    }
}
