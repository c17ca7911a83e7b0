/*
 * An inflated footer bar for a live room. It switches between voice-room and ordinary-room
 * controls, sends every click to one onFooterClick callback, plays an SVGA animation on the gift
 * button and decides whether a first-recharge entry fits. bindRoomInfo must run first, because it
 * sets visibility and constraints and registers the click listeners; before it runs, no click is
 * forwarded. The view getters call findViewById on every access instead of caching views.
 * First-recharge progress is shared through EggSwitchConfig: state 2 suppresses the animated icon,
 * and a successful SVGA load sets state 1.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.NineShowApplication
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.VoiceGameSvgCallback
import com.ixvavel.sixninexiu.view.shape.RoundRelativeLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser

class MBLiveRoomFooterView @JvmOverloads constructor(
    context: Context
    , attrs: AttributeSet? = null
    , defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var roomInfo: RoomInfo? = null

    /**
     * Receives the clicked view from every control registered in bindRoomInfo; while null, clicks
     * are dropped.
     */
    var onFooterClick: ((View?)->Unit)? = null

    /**
     * While true, playGiftAnimation decodes the asset on every call; when false, it only restarts
     * the animation already on the gift SVGA view.
     */
    var isFirst = true
    /**
     * Lazy, so the parser is built only when the gift animation is first decoded.
     */
    private val svgaParser by lazy {
        SVGAParser(context)
    }
    /**
     * Completion handler built with this footer and passed to decodeFromAssets in
     * playGiftAnimation.
     */
    private val playCallback = GiftSvgaParseCompletion(this)

    init {
        // Inflating with this as the root attaches the layout's children to this FrameLayout,
        // which every findViewById here depends on.
        LayoutInflater.from(context).inflate(R.layout.view_mb_liveroom_footer, this)
    }

    fun bindRoomInfo(roomInfo: RoomInfo) {
        this.roomInfo = roomInfo
        // room types 19 and 18 use the voice room controls
        if (roomInfo.roomType == 19 || roomInfo.roomType == 18) {
            // Voice rooms show the chat icon and the mic container and hide the text chat field.
            ViewUtils.setVisible(findViewById<ImageView>(R.id.iv_voiceroom_public_chat), true)
            ViewUtils.setVisible(findViewById<RelativeLayout>(R.id.rl_voiceroom_mic), true)
            ViewUtils.setVisible(findViewById<RoundTextView>(R.id.tv_liveroom_public_chat), false)
        } else {
            // Cloning from the live container keeps its other constraints. Each START link is then
            // cleared and each END is tied to its right neighbour with a 10dp gap, which orders
            // the icons from start to end as private chat, more, gift.
            val set = ConstraintSet()
            set.clone(findViewById<ConstraintLayout>(R.id.cl_footer_container))

            set.clear(com.ixvavel.miyu.R.id.iv_liveroom_more, ConstraintSet.START)
            set.clear(com.ixvavel.miyu.R.id.iv_liveroom_private_chat, ConstraintSet.START)

            set.connect(com.ixvavel.miyu.R.id.iv_liveroom_more, ConstraintSet.END, com.ixvavel.miyu.R.id.liveroom_svga_rl, ConstraintSet.START, ViewUtils.dip2px(context, 10))
            set.connect(com.ixvavel.miyu.R.id.iv_liveroom_private_chat, ConstraintSet.END, com.ixvavel.miyu.R.id.iv_liveroom_more, ConstraintSet.START, ViewUtils.dip2px(context, 10))

            set.applyTo(findViewById<ConstraintLayout>(R.id.cl_footer_container))

            ViewUtils.setVisible(findViewById<ImageView>(R.id.iv_liveroom_more), true)
            ViewUtils.setVisible(findViewById<ImageView>(R.id.iv_liveroom_private_chat), true)
        }
        // The hint text is replaced only when X is non-empty; otherwise the layout's own text
        // remains.
        if (!TextUtils.isEmpty(NineShowApplication.X))
            publicChatTv.text = NineShowApplication.X
        findViewById<ImageView>(R.id.iv_voiceroom_public_chat).setOnClickListener(this)
        findViewById<RoundTextView>(R.id.tv_liveroom_public_chat).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_liveroom_private_chat).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_liveroom_more).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_voiceroom_phiz).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_voiceroom_heart_stage).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_voiceroom_teampk).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_voiceroom_mic).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_liveroom_bidding).setOnClickListener(this)
        findViewById<RoundRelativeLayout>(R.id.liveroom_svga_rl).setOnClickListener(this)
        // The first-recharge containers are looked up with null-checked calls, so a layout without
        // them does not fail here.
        findViewById<ConstraintLayout>(R.id.constraintFirstRecharge1)?.setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.constraintFirstRecharge2)?.setOnClickListener(this)

        findViewById<SVGAImageView>(R.id.iv_liveroom_svga).callback = GiftSvgaCallback()
    }

    override fun onClick(v: View?) {
        onFooterClick?.invoke(v)
    }

    fun showView(view: View?) {
        ViewUtils.setVisible(view, true)
    }

    fun hideView(view: View?) {
        ViewUtils.setVisible(view, false)
    }

    fun hideFirstRecharge(){
        findViewById<ConstraintLayout>(R.id.constraintFirstRecharge1)?.let { ViewUtils.setVisible(it, false) }
        findViewById<ConstraintLayout>(R.id.constraintFirstRecharge2)?.let { ViewUtils.setVisible(it, false) }
    }

    fun resetFirstRecharge() {
        findViewById<ConstraintLayout>(R.id.constraintFirstRecharge1)?.let { ViewUtils.setVisible(it, false) }
        findViewById<ConstraintLayout>(R.id.constraintFirstRecharge2)?.let { ViewUtils.setVisible(it, false) }
    }

    fun playGiftAnimation() {
        if (isFirst) {
            // The asset is parsed again on each call while isFirst is true.
            svgaParser.decodeFromAssets("icon_live_room_gift.svga", playCallback)
        } else {
            findViewById<SVGAImageView>(R.id.iv_liveroom_svga).startAnimation()
        }
    }

    /**
     * Setting state 2 here means later showFirstRechargeIfSpace calls show only the static icons
     * and never start the animation.
     */
    fun showFirstRechargeIcon(){
        EggSwitchConfig.setFirstRechargeState(2)
        ViewUtils.setVisible(findViewById<ImageView>(R.id.ivFirstRecharge2), true)
        ViewUtils.setVisible(findViewById<ImageView>(R.id.ivFirstRecharge1), true)
        ViewUtils.setVisible(findViewById<SVGAImageView>(R.id.svgFirstRecharge1), false)
        ViewUtils.setVisible(findViewById<SVGAImageView>(R.id.svgFirstRecharge2), false)
    }

    /**
     * Clears the first-recharge SVGA content when the footer leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        findViewById<SVGAImageView>(R.id.svgFirstRecharge1)?.clear()
        findViewById<SVGAImageView>(R.id.svgFirstRecharge2)?.clear()
    }

    // Shows the first-recharge entry only when the visible footer children leave enough room.
    fun showFirstRechargeIfSpace(roomType: Int): Boolean {
        val footView = findViewById<ConstraintLayout>(R.id.cl_footer_container)
        var viewSum = 0
        footView?.run {

            // The sum uses each child's declared layout width plus horizontal margins, not its
            // measured width. Visible children count, except SVGAImageViews.
            if (childCount > 0) {
                for (index in 0 until childCount) {
                    val child = getChildAt(index)
                    if (child != null && child.visibility == View.VISIBLE && child !is SVGAImageView) {
                        val margin = child.layoutParams as? ViewGroup.MarginLayoutParams
                        val childViewWidth = (margin?.width?:0) + (margin?.leftMargin?:0) + (margin?.rightMargin?:0)
                        LogUtil.log("FootViewChild : ", "index : $index , child : $child , width : $childViewWidth")
                        viewSum += childViewWidth
                    }
                }
            }
        }
        LogUtil.log("FootViewChild : ", "sum : $viewSum")
        val minSpace = ViewUtils.dip2px(context, 50)
        val screenWidth = ViewUtils.getScreenWidth(context)
        // An empty or missing container gives viewSum 0 and hides both entries. For example, a
        // 1080px screen with a 900px sum leaves 180px, which passes only if minSpace is under
        // 180px.
        return if (viewSum > 0 && (screenWidth - viewSum) > minSpace) {
            // Room type 19 uses the second slot and other types use the first, so at most one
            // container is visible.
            if (roomType == 19) {
                findViewById<ConstraintLayout>(R.id.constraintFirstRecharge2)?.let { ViewUtils.setVisible(it, true) }

                ViewUtils.setVisible(findViewById<ImageView>(R.id.ivFirstRecharge2), true)
                ViewUtils.setVisible(findViewById<SVGAImageView>(R.id.svgFirstRecharge2), false)
                // The static icon stays visible unless the animation loads; state 2 skips the load
                // entirely.
                if (EggSwitchConfig.getFirstRechargeState() != 2) {
                    playFirstRechargeSvg(findViewById<SVGAImageView>(R.id.svgFirstRecharge2), findViewById<ImageView>(R.id.ivFirstRecharge2))
                }
                findViewById<ConstraintLayout>(R.id.constraintFirstRecharge1)?.let { ViewUtils.setVisible(it, false) }
            } else {
                findViewById<ConstraintLayout>(R.id.constraintFirstRecharge1)?.let { ViewUtils.setVisible(it, true) }

                ViewUtils.setVisible(findViewById<ImageView>(R.id.ivFirstRecharge1), true)
                ViewUtils.setVisible(findViewById<SVGAImageView>(R.id.svgFirstRecharge1), false)
                if (EggSwitchConfig.getFirstRechargeState() != 2) {
                    playFirstRechargeSvg(findViewById<SVGAImageView>(R.id.svgFirstRecharge1), findViewById<ImageView>(R.id.ivFirstRecharge1))
                }
                findViewById<ConstraintLayout>(R.id.constraintFirstRecharge2)?.let { ViewUtils.setVisible(it, false) }
            }
            true
        } else {
            // Not enough room, so both entries are hidden and false is returned.
            findViewById<ConstraintLayout>(R.id.constraintFirstRecharge1)?.let { ViewUtils.setVisible(it, false) }
            findViewById<ConstraintLayout>(R.id.constraintFirstRecharge2)?.let { ViewUtils.setVisible(it, false) }
            false
        }
    }

    private fun playFirstRechargeSvg(svgIv: SVGAImageView, normalIv: ImageView) {
        // Uses the shared parser. Only when a video item is produced is state 1 recorded, the
        // animation started and the static icon swapped for the animated one; a null item leaves
        // the static icon visible.
        SVGAParser.shareParser().decodeFromAssets("new_user_fir_recharge_bot_icon.svga", VoiceGameSvgCallback { videoItem ->
            LogUtil.log("FootViewLoadSvgRes : ", "首充底部 con svg 加载完成")
            videoItem?.let {
                EggSwitchConfig.setFirstRechargeState(1)
                svgIv.setVideoItem(videoItem)
                svgIv.startAnimation()

                ViewUtils.setVisible(svgIv, true)
                ViewUtils.setVisible(normalIv, false)
            }
        })
    }

    /**
     * Gives the gift SVGAImageView under its ImageView type.
     */
    val giftView: ImageView
        get() = findViewById<SVGAImageView>(R.id.iv_liveroom_svga)

    val giftViewLayout: RoundRelativeLayout
        get() = findViewById<RoundRelativeLayout>(R.id.liveroom_svga_rl)

    val voiceHeartIcon: ImageView
        get() = findViewById<ImageView>(R.id.iv_voiceroom_heart_stage)

    val voicePkIcon: ImageView
        get() = findViewById<ImageView>(R.id.iv_voiceroom_teampk)

    val giftUnread: View
        get() = findViewById<View>(R.id.tv_liveroom_gift_unread)

    /**
     * Gives the RoundTextView public chat field under its TextView type.
     */
    val publicChatTv: TextView
        get() = findViewById<RoundTextView>(R.id.tv_liveroom_public_chat)

    val publicChatIv: ImageView
        get() = findViewById<ImageView>(R.id.iv_voiceroom_public_chat)

    val phizView: View
        get() = findViewById<ImageView>(R.id.iv_voiceroom_phiz)

    val moreView: ImageView
        get() = findViewById<ImageView>(R.id.iv_liveroom_more)

    val micTag: ImageView
        get() = findViewById<ImageView>(R.id.iv_voiceroom_mic_tag)

    val micContainer: View
        get() = findViewById<RelativeLayout>(R.id.rl_voiceroom_mic)

    val privateChatUnread: TextView
        get() = findViewById<TextView>(R.id.tv_liveroom_private_chat_unread)

    val moreRedPoint: TextView
        get() = findViewById<RoundTextView>(R.id.tv_liveroom_more_red)

    val biddingView: ImageView
        get() = findViewById<ImageView>(R.id.iv_liveroom_bidding)
}
