/*
 * Shows one feed post's detail page: the author header, the post body (text with an image grid, a
 * voice clip, a short video or a JSON system message), like, follow and view counters, and a paged
 * comment list with a reply box and emoji panel. onViewCreated calls initView, initData and
 * bindListeners in that order. initData reads the id and type from the host activity's intent
 * extras and starts loadDynamic and loadComments; their callbacks fill the shared `dynamic` field
 * and `commentList`. Most click handlers read `dynamic` and ignore taps while it is still null.
 * Inline video is tied to the lifecycle: onResume and bindContent schedule playVideo one second
 * later, and onPause and onDestroyView release the player.
 */
package com.ixvavel.sixninexiu.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.danikula.videocache.HttpProxyCacheServer
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.ijkplayer.widget.media.IjkVideoViewNew
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.ReportActivity
import com.ixvavel.sixninexiu.activity.SeePhotoActivity
import com.ixvavel.sixninexiu.activity.friend.SelectFriendActivity
import com.ixvavel.sixninexiu.adapter.DynamicCommentAdapter
import com.ixvavel.sixninexiu.application.NineShowApplication
import com.ixvavel.sixninexiu.audio.AudioItemView
import com.ixvavel.sixninexiu.audio.DynamicSayHelloView
import com.ixvavel.sixninexiu.audio.DynamicApi
import com.ixvavel.sixninexiu.audio.DynamicVoicePlayer
import com.ixvavel.sixninexiu.audio.DynamicStats
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.CommentData
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.DynamicSystemMsg
import com.ixvavel.sixninexiu.block.MonitorTextView
import com.ixvavel.sixninexiu.common.stats.EventTracker
import com.ixvavel.sixninexiu.common.util.EmojiInputHelper
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.MBInputEditText
import com.ixvavel.sixninexiu.common.util.PersonalDialogManager
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.ixvavel.sixninexiu.common.util.ScreenUtils
import com.ixvavel.sixninexiu.common.util.SmileyParser
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.common.util.TimeUtils2
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager
import com.ixvavel.sixninexiu.common.util.callback.SimpleRequestCallBack
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.AutoSoftImgView
import com.ixvavel.sixninexiu.view.DynamicNestedScrollView
import com.ixvavel.sixninexiu.view.HeadBoxView
import com.ixvavel.sixninexiu.view.LevelImageSpan
import com.ixvavel.sixninexiu.view.ViewUtils
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil

import lib.ui.keyboard.KeyboardUtils

import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * 动态详情页
 */
class DynamicDetailFragment : BaseBroadcastFragment() {

    /**
     * Keys for the host activity's intent extras, read in initData. TYPE_NORMAL and TYPE_SYSTEM
     * are the values ARG_TYPE may hold, and TYPE_NORMAL is the fallback when that extra is absent.
     */
    companion object {
        const val LOG_TAG = "DynamicDetailNewFragment > "
        const val ARG_ID = "id"
        const val ARG_TYPE = "type"
        const val ARG_TO_PAGE = "toPage"
        const val TYPE_NORMAL = 0
        const val TYPE_SYSTEM = 1
    }

    /**
     * Post id sent with the detail, comment, like and comment-submit requests. It stays 0 when the
     * intent carries no ARG_ID extra.
     */
    private var dynamicId: Long = 0
    /**
     * Only passed through to DynamicApi.sendComment. The content layout is chosen from
     * dynamic.type instead.
     */
    private var dynamicType = 0
    private var toPage = 1

    /** 动态数据 */
    var dynamic: Dynamic? = null

    /**
     * Zero-based index of the next comment page to request. It advances only when a page arrives,
     * and while it is 0 an arriving page replaces the list instead of being appended to it.
     */
    private var commentPage = 0
    /**
     * Cleared by the failure callback of loadComments and set again by any successful page. The
     * load-more listener checks it before it requests another page.
     */
    var hasMoreComments = true
    /**
     * Stops comment requests from overlapping. It is set before a request is sent and cleared in
     * both callbacks.
     */
    private var loadingComments = false
    /**
     * Shared with commentAdapter by reference, so every change here must be followed by a notify
     * call on the adapter or the list shows stale rows.
     */
    val commentList: MutableList<CommentData> = mutableListOf()
    /**
     * Assigned in init because it needs commentList and smileyParser. Both are declared above it,
     * so they are already initialised when init runs.
     */
    private val commentAdapter: DynamicCommentAdapter

    /** 表情面板 */
    private var emojiHelper: EmojiInputHelper? = null

    /**
     * Comment the input is replying to, where null means a top-level comment. replyToComment sets
     * it, and resetCommentInput clears it after a successful send.
     */
    private var replyComment: CommentData? = null
    /**
     * 0 while the scroll offset is at or below topBarHeight and 1 once it is past it.
     * updateTitleVisibility reads it, and it is also passed to DynamicApi.showMoreDialog.
     */
    var viewMode = 0
    val smileyParser: SmileyParser = SmileyParser.getInstance()

    /** 评论列表布局管理器 */
    var layoutManager: LinearLayoutManager? = null

    /**
     * Built in initView only when the fragment has an activity, so every later use goes through a
     * null-safe call.
     */
    private var headBox: HeadBoxView? = null
    /**
     * Scroll threshold in pixels. initScrollListener sets it to 56dp, and setTopBarHeight can
     * overwrite it.
     */
    private var topBarHeight = 0

    /**
     * Kept as a single instance so the Runnable that delayPlayVideo posts is the same one onPause
     * removes. A fresh lambda on each call could not be cancelled.
     */
    private val playVideoRunnable = Runnable { playVideo() }

    /** 视频播完后循环播放 */
    private val videoCompletionListener = IMediaPlayer.OnCompletionListener { mp ->
        mp.pause()
        // Loops by hand: after completion it pauses, seeks back to position 15 and starts again,
        // replaying the clip without setting the source again.
        mp.seekTo(15)
        mp.start()
    }

    init {
        commentAdapter = DynamicCommentAdapter(commentList, smileyParser)
    }

    @SuppressLint("InflateParams")
    override fun createContentView(inflater: LayoutInflater): View {
        // Inflated with a null root and attachToRoot false, which is why the InflateParams lint
        // warning is suppressed above.
        return inflater.inflate(R.layout.fragment_dynamic_detail_new, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters. initView creates emojiHelper, headBox and the adapter wiring before
        // initData starts the requests whose callbacks bind into them, and bindListeners attaches
        // a click handler to headBox's avatar, which only exists once initView has run.
        initView()
        initData()
        bindListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the inline video, and for voice posts (type 5) also stops the shared
        // DynamicVoicePlayer, so no audio keeps playing after the view is gone.
        releasePlayer()
        if (dynamic?.type == 5) {
            DynamicVoicePlayer.stop()
        }
    }

    override fun onPause() {
        super.onPause()
        // Removes a pending delayed start before releasing. Otherwise playVideoRunnable could fire
        // after the release and restart playback while the page is paused.
        view?.findViewById<IjkVideoViewNew>(R.id.ijkPlayerView)?.removeCallbacks(playVideoRunnable)
        releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        // Releasing first makes each resume start from a fresh player. On the very first resume
        // `dynamic` is still null, so the delayed playVideo returns early and the video branch of
        // bindContent schedules playback again later.
        releasePlayer()
        delayPlayVideo()
    }

    /**
     * 初始化 View
     */
    private fun initView() {
        // 表情面板初始化
        emojiHelper = EmojiInputHelper(
            context,
            requireView().findViewById(R.id.etCommentInput),
            requireView().findViewById<ViewStub>(R.id.faceStub)
        )

        // 评论列表
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The comment list uses the vertical manager stored in the field, which is the same
        // instance other code reads through `layoutManager`.
        requireView().findViewById<RecyclerView>(R.id.recyComment).apply {
            this.layoutManager = this@DynamicDetailFragment.layoutManager
            adapter = commentAdapter
        }

        // 点击评论时回复该评论
        commentAdapter.clickListener = { comment -> replyToComment(comment) }

        // 输入框获取焦点时收起表情面板
        requireView().findViewById<MBInputEditText>(R.id.etCommentInput).getFocus = setGetFocus@{
            // Does nothing until emojiHelper exists. When the panel is open it closes it and
            // restores the emoji icon, so the toggle icon always matches the panel state.
            val helper = emojiHelper ?: return@setGetFocus
            if (helper.isFaceShowing()) {
                helper.hideFace()
                requireView().findViewById<ImageView>(R.id.ivCommentEmoji)
                    .setImageResource(R.drawable.ic_dynamic_input_emoji)
            }
        }

        // 点击滚动视图时收起表情面板和键盘
        requireView().findViewById<DynamicNestedScrollView>(R.id.nestedScrollView)
            .setOnScrollViewClick {
                // A tap on the scroll area closes both input surfaces: the emoji panel (restoring
                // its icon) and the soft keyboard.
                val helper = emojiHelper
                if (helper != null && helper.isFaceShowing()) {
                    helper.hideFace()
                    requireView().findViewById<ImageView>(R.id.ivCommentEmoji)
                        .setImageResource(R.drawable.ic_dynamic_input_emoji)
                }
                KeyboardUtils.hideSoftInput(requireView().findViewById<MBInputEditText>(R.id.etCommentInput))
            }

        // headBox is created only when an activity is present. Its avatar view is taken from
        // rootView using an id from a different R class.
        activity?.let { headBox = HeadBoxView(it) }
        headBox?.bindHeadView(rootView?.findViewById<ImageView>(com.ixvavel.miyu.R.id.ivAnchor))

        initScrollListener()

        // 上拉加载更多评论
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            // Requests the next page only when more are expected and none is in flight. Otherwise
            // it closes the footer at once so the load-more indicator does not keep spinning.
            if (hasMoreComments && !loadingComments) {
                loadComments()
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).closeHeaderOrFooter()
            }
        }

        // Watches the soft keyboard through the activity's decor view. Its callback hides the
        // emoji panel so the panel and the keyboard are not shown together.
        SoftKeyBoardUtil.SoftKeyboardStateHelper(activity?.window?.decorView) {
            // 键盘状态变化时收起表情面板
            emojiHelper?.hideFace()
        }
    }

    /**
     * 初始化数据：拉取动态详情与评论列表
     */
    private fun initData() {
        // Values come from the host activity's intent, not from fragment arguments. When there are
        // no extras, the field defaults stay, so dynamicId remains 0.
        activity?.intent?.extras?.let {
            dynamicId = it.getLong(ARG_ID, 0)
            dynamicType = it.getInt(ARG_TYPE, TYPE_NORMAL)
            toPage = it.getInt(ARG_TO_PAGE, 1)
        }
        // Both requests are sent back to back without waiting for each other. Comment paging does
        // not depend on the detail having loaded.
        loadDynamic()
        loadComments()
    }

    /**
     * 绑定所有点击事件
     */
    private fun bindListeners() {
        requireView().findViewById<RippleImageButton>(R.id.btDetailLeft)
            .setOnClickListener { activity?.finish() }

        // Opens the author's page only once the detail has loaded. Before that, info is
        // unreachable and the tap is ignored.
        headBox?.iv_head?.setOnClickListener {
            dynamic?.info?.let { info -> RoomNavigator.openUserPage(context, info.uid) }
        }
        requireView().findViewById<ImageView>(R.id.ivMore)
            .setOnClickListener { showMoreDialog() }

        requireView().findViewById<TextView>(R.id.tvMore)
            .setOnClickListener {
                // Expands the text fully by lifting the line limit and hides the "more" link.
                // Nothing in this class collapses it again.
                requireView().findViewById<TextView>(R.id.tvContent).maxLines = Int.MAX_VALUE
                ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.tvMore), false)
            }

        // Tapping the comment counter opens the input for a top-level comment, because no reply
        // target is passed.
        requireView().findViewById<TextView>(R.id.tvCommentNumber)
            .setOnClickListener { replyToComment() }

        requireView().findViewById<TextView>(R.id.tvCommentSubmit)
            .setOnClickListener { sendComment() }

        requireView().findViewById<LinearLayout>(R.id.llCommentEmoji)
            .setOnClickListener {
                // When the panel is open: close it, restore the emoji icon and bring up the
                // keyboard. When it is closed: hide the keyboard first, then show the panel and
                // switch the icon to the keyboard image, so only one input surface is visible at a
                // time.
                val helper = emojiHelper ?: return@setOnClickListener
                if (helper.isFaceShowing()) {
                    helper.hideFace()
                    requireView().findViewById<ImageView>(R.id.ivCommentEmoji)
                        .setImageResource(R.drawable.ic_dynamic_input_emoji)
                    KeyboardUtils.showSoftInput(requireView().findViewById<MBInputEditText>(R.id.etCommentInput))
                } else {
                    KeyboardUtils.hideSoftInput(requireView().findViewById<MBInputEditText>(R.id.etCommentInput))
                    helper.showFace()
                    requireView().findViewById<ImageView>(R.id.ivCommentEmoji)
                        .setImageResource(R.drawable.ic_dynamic_input_keyboard)
                }
            }

        requireView().findViewById<TextView>(R.id.tvLikeNumber).setOnClickListener {
            val current = dynamic ?: return@setOnClickListener
            // Liking is one-way. The request is sent only while ispraise is 0, and an already
            // liked post just shows a toast.
            if (current.ispraise == 0) {
                likeDynamic()
            } else {
                ToastUtil2.showText("您已经喜欢过该动态一次了!")
            }
        }

        // Both follow buttons, the one in the header and the one in the top bar, run the same
        // request.
        requireView().findViewById<RoundTextView>(R.id.tvAttention).setOnClickListener {
            attentionUser()
        }
        requireView().findViewById<RoundTextView>(R.id.tvAttentionTop).setOnClickListener {
            attentionUser()
        }
        requireView().findViewById<RoundTextView>(R.id.tvLiving)
            .setOnClickListener {
                // Enters the author's live room using rid and roomType from the post info. The two
                // trailing string arguments are passed as they are.
                dynamic?.let { dy ->
                    RoomNavigator.enterRoom(
                        activity,
                        dy.info.rid,
                        dy.info.roomType,
                        "4",
                        "1"
                    )
                }
            }
    }

    /**
     * 绑定动态详情到页面
     */
    @SuppressLint("SetTextI18n")
    private fun bindDynamic(y: Dynamic) {
        // Stores the post first so that handlers and updateTitleVisibility see it, then fills the
        // header. Avatar and nickname are skipped when info is null.
        dynamic = y
        val info = y.info
        if (info != null) {
            // 头像
            if (headBox != null && headBox!!.iv_head != null) {
                ImageLoader.loadHeadImage(context, info.headimage, headBox?.iv_head)
            }
            ImageLoader.loadHeadImage(context, info.headimage, requireView().findViewById(R.id.ivAnchorTop))
            // Enlarges the avatar inside headBox and applies the author's head frame. y.info here
            // is the same object as `info`.
            headBox?.setScale(1.4f)
            headBox?.setHeadFrame(y.info.headframe)

            // 主播昵称
            requireView().findViewById<TextView>(R.id.tvNickName).text = info.nickname
            requireView().findViewById<TextView>(R.id.tvNickNameTop).text = info.nickname
        }

        // 发布时间 / vip
        requireView().findViewById<TextView>(R.id.tvTime).text = TimeUtils2.formatTime(y.addtime)
        // The VIP mark is visible only when headimgAuth is exactly 1.
        ViewUtils.setVisible(requireView().findViewById<ImageView>(R.id.ivVip), y.headimgAuth == 1)

        // 喜欢
        updateLikeState(y)

        // 评论数
        if (y.replynum > 0) {
            // The counter shows the number when it is positive and the label otherwise. The title
            // above the list always shows the number in parentheses, so 3 gives "3" and "(3)",
            // while 0 gives "评论" and "(0)".
            requireView().findViewById<TextView>(R.id.tvCommentNumber).text = y.replynum.toString()
        } else {
            requireView().findViewById<TextView>(R.id.tvCommentNumber).text = "评论"
        }
        // 评论列表上方标题
        requireView().findViewById<TextView>(R.id.tvCommentNumberBottom).text = "(" + y.replynum + ")"

        // 正在直播
        if (context != null && (y.isplay == 1 || (y.info?.at_room?.toLong() ?: 0L) > 0L)) {
            // The live badge shows when isplay is 1 or when at_room, read as a number, is
            // positive. A missing info or at_room counts as 0 and hides the badge.
            val options = RequestOptions()
                .priority(Priority.NORMAL)
                .centerCrop()
            context?.let {
                Glide.with(it)
                    .load(R.drawable.gif_dynamic_liveing)
                    .apply(options)
                    .into(requireView().findViewById<ImageView>(R.id.ivLiving))
            }
            ViewUtils.setVisible(requireView().findViewById<RoundTextView>(R.id.tvLiving), true)
            ViewUtils.setVisible(requireView().findViewById<ImageView>(R.id.ivLiving), true)
        } else {
            ViewUtils.setVisible(requireView().findViewById<RoundTextView>(R.id.tvLiving), false)
            ViewUtils.setVisible(requireView().findViewById<ImageView>(R.id.ivLiving), false)
        }

        // 年龄与性别
        if ((y.age?.toIntOrNull() ?: 0) > 0) {
            // The age badge shows only when age parses as a positive integer, such as "23". Null
            // or non-numeric text hides it, and bindSexBadge hides it again when the sex value is
            // neither "1" nor "2".
            ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.tvAge), true)
            requireView().findViewById<TextView>(R.id.tvAge).text = y.age
            bindSexBadge(y.sex)
        } else {
            ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.tvAge), false)
        }

        // 关注 / 在线
        if (y.info != null && y.info.online_status >= 1) {
            // The online marker shows for any online_status of 1 or more, and is hidden when info
            // is null.
            ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.tvOnLine), true)
        } else {
            ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.tvOnLine), false)
        }
        // Follow buttons are hidden when isfollow is 1 or when the author is the current user. The
        // uids are compared as strings, so with nobody logged in (a null uid) the buttons show for
        // any author that has a uid.
        if (y.isfollow == 1L) {
            ViewUtils.setVisible(requireView().findViewById<RoundTextView>(R.id.tvAttention), false)
            ViewUtils.setVisible(requireView().findViewById<RoundTextView>(R.id.tvAttentionTop), false)
        } else {
            if (!TextUtils.equals(
                    y.info?.uid,
                    AppGlobals.currentUser?.uid?.toString()
                )
            ) {
                ViewUtils.setVisible(requireView().findViewById<RoundTextView>(R.id.tvAttention), true)
                ViewUtils.setVisible(requireView().findViewById<RoundTextView>(R.id.tvAttentionTop), true)
            } else {
                ViewUtils.setVisible(requireView().findViewById<RoundTextView>(R.id.tvAttention), false)
                ViewUtils.setVisible(requireView().findViewById<RoundTextView>(R.id.tvAttentionTop), false)
            }
        }

        // 地址 / 浏览量
        if (!TextUtils.isEmpty(y.address)) {
            // The address row shows only for non-empty text.
            ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.tvAddress), true)
            requireView().findViewById<TextView>(R.id.tvAddress).text = y.address
        } else {
            ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.tvAddress), false)
        }

        // Records whether the view count was shown, so the friend count gets a leading " · "
        // separator only when it follows that count on the same line.
        var hasSeen = false
        if (y.view_num > 0) {
            hasSeen = true
            ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.tvSee), true)
            // Voice (5) and video (10) posts label the count as plays and all other types as
            // views. DynamicVoicePlayer.formatCount formats the number.
            if (y.type == 5 || y.type == 10) {
                requireView().findViewById<TextView>(R.id.tvSee).text =
                    DynamicVoicePlayer.formatCount(y.view_num) + "次播放"
            } else {
                requireView().findViewById<TextView>(R.id.tvSee).text =
                    DynamicVoicePlayer.formatCount(y.view_num) + "次浏览"
            }
        } else {
            ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.tvSee), false)
        }
        if (y.fview_num > 0) {
            ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.tvFSee), true)
            // This first text is always replaced by one of the four branches below, which choose
            // the play or view label and whether a separator comes first. For example, a video
            // post with both counts positive gets " · " before the friend-play count.
            requireView().findViewById<TextView>(R.id.tvFSee).text =
                y.fview_num.toString() + "次好友播放"
            if (y.type == 5 || y.type == 10) {
                if (hasSeen) {
                    requireView().findViewById<TextView>(R.id.tvFSee).text =
                        " · " + DynamicVoicePlayer.formatCount(y.fview_num) + "次好友播放"
                } else {
                    requireView().findViewById<TextView>(R.id.tvFSee).text =
                        DynamicVoicePlayer.formatCount(y.fview_num) + "次好友播放"
                }
            } else {
                if (hasSeen) {
                    requireView().findViewById<TextView>(R.id.tvFSee).text =
                        " · " + DynamicVoicePlayer.formatCount(y.fview_num) + "次好友浏览"
                } else {
                    requireView().findViewById<TextView>(R.id.tvFSee).text =
                        DynamicVoicePlayer.formatCount(y.fview_num) + "次好友浏览"
                }
            }
        } else {
            ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.tvFSee), false)
        }

        // 内容
        if (y.type != 4) {
            // Non-system posts set their text inside post(), so it is applied on a later pass of
            // the view's message queue. System posts (type 4) hide tvContent in bindSystemMessage
            // instead.
            requireView().findViewById<MonitorTextView>(R.id.tvContent).apply {
                post { text = y.content }
            }
        }

        // Content binding runs last, after every header field is set. bindContent may schedule
        // video playback, which needs `dynamic` to be stored already.
        bindSayHello(y)
        bindContent(y)
    }

    private fun bindContent(dynamic: Dynamic) {
        // Shows exactly one of the four content containers for the post type and hides the other
        // three. Any type other than 4, 5 or 10 falls through to the image grid.
        when (dynamic.type) {
            4 -> { // 系统消息
                ViewUtils.setVisible(
                    requireView().findViewById(R.id.containerSystem), true
                )
                ViewUtils.setViewsVisible(
                    false,
                    requireView().findViewById(R.id.containerAudio),
                    requireView().findViewById(R.id.containerImages),
                    requireView().findViewById(R.id.containerVideo)
                )
                bindSystemMessage(dynamic)
            }
            5 -> { // 语音
                ViewUtils.setVisible(
                    requireView().findViewById(R.id.containerAudio), true
                )
                ViewUtils.setViewsVisible(
                    false,
                    requireView().findViewById(R.id.containerSystem),
                    requireView().findViewById(R.id.containerImages),
                    requireView().findViewById(R.id.containerVideo)
                )
                val audioUrl = dynamic.voice_url
                // A voice post without a URL hides the audio container it has just made visible.
                if (audioUrl.isNullOrBlank()) {
                    ViewUtils.setVisible(requireView().findViewById(R.id.containerAudio), false)
                } else {
                    requireView().findViewById<AudioItemView>(R.id.containerAudio)
                        .setAudio(audioUrl, dynamic.voice_duration)
                }
            }
            10 -> { // 视频
                ViewUtils.setVisible(
                    requireView().findViewById(R.id.containerVideo), true
                )
                ViewUtils.setViewsVisible(
                    false,
                    requireView().findViewById(R.id.containerAudio),
                    requireView().findViewById(R.id.containerImages),
                    requireView().findViewById(R.id.containerSystem)
                )
                val videoInfo = dynamic.shortvideo
                if (videoInfo != null) {
                    // The duration string is parsed with parseNumber and truncated to Int before
                    // it is formatted. The cover loads with 6dp rounded corners and a placeholder.
                    val duration = RoomNavigator.parseNumber(videoInfo.duration).toInt()
                    requireView().findViewById<TextView>(R.id.tvVideoTime)
                        .text = RoomNavigator.formatDuration(duration)
                    ImageLoader.loadRoundImage(
                        context,
                        videoInfo.videoImage,
                        requireView().findViewById(R.id.ivVideoCover),
                        R.drawable.anthor_moren,
                        SizeUtils.dp2px(6f)
                    )
                }
                requireView().findViewById<ConstraintLayout>(R.id.containerVideo)
                    .setOnClickListener {
                        // Stops the inline preview before opening the full video page, so the two
                        // never play at the same time.
                        releasePlayer()
                        RoomNavigator.openVideo(activity, dynamic)
                    }
                // Schedules inline playback one second later. This covers the first load, where
                // the attempt scheduled by onResume ran before `dynamic` was set and found no URL.
                delayPlayVideo()
            }
            else -> {
                // 图片
                ViewUtils.setVisible(requireView().findViewById<AutoSoftImgView>(R.id.containerImages), true)
                ViewUtils.setViewsVisible(
                    false,
                    requireView().findViewById(R.id.containerSystem),
                    requireView().findViewById(R.id.containerAudio),
                    requireView().findViewById(R.id.containerVideo)
                )
                val sivImages = requireView().findViewById<AutoSoftImgView>(R.id.containerImages)
                // The grid width is set to the screen width minus 32dp before the images are set,
                // so the grid lays out against that width.
                sivImages.layoutParams.width = ScreenUtils.getScreenWidth(context) - SizeUtils.dp2px(32f)
                sivImages.setImages(dynamic.photo, true)
                sivImages.setAsivClickListener {
                    // Opens the photo wall only when the post has photos, always starting at index
                    // 0.
                    if (dynamic.photo.isNotEmpty()) {
                        SeePhotoActivity.openPhotoWall(
                            context,
                            dynamic.photo,
                            null,
                            0
                        )
                    }
                }
            }
        }
    }

    /**
     * Parses the post content as JSON and shows it as a system message. Level-up (1) and guard (2)
     * messages get an icon and the author's avatar; other types update only the description.
     */
    private fun bindSystemMessage(dynamic: Dynamic) {
        // 系统消息
        ViewUtils.setViewsVisible(
            false,
            requireView().findViewById<MonitorTextView>(R.id.tvContent),
            requireView().findViewById(R.id.tvMore)
        )
        val gson = GsonBuilder().create()
        // Malformed JSON yields null and reaches the last branch, which hides the tag icon and the
        // avatar and clears the description.
        val systemMessage = try {
            gson.fromJson(dynamic.content, DynamicSystemMsg::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
        if (systemMessage != null) {
            if (systemMessage.type == 1) {
                // 升级提示
                if (requireView().findViewById<ImageView>(R.id.ivSystemAnchor).tag == null ||
                    requireView().findViewById<ImageView>(R.id.ivSystemAnchor).tag != dynamic.info.headimage
                ) {
                    // The avatar's tag holds the last head image URL loaded for a level-up
                    // message. When the new URL matches it, the method returns early and keeps the
                    // icon and the description already bound.
                    ImageLoader.loadHeadImage(
                        context,
                        dynamic.info.headimage,
                        requireView().findViewById<ImageView>(R.id.ivSystemAnchor)
                    )
                    requireView().findViewById<ImageView>(R.id.ivSystemAnchor).tag =
                        dynamic.info.headimage
                } else {
                    return
                }
                requireView().findViewById<ImageView>(R.id.ivSystemTag)
                    .setImageResource(R.drawable.system_msg_leveup)
                // 富文本
                val s = "" + systemMessage.level
                // Puts a space before each occurrence of the level number and then spans the first
                // occurrence with a level icon. With level 12 and content "升级到12级", the text
                // becomes "升级到 12级", index is 4 and the span covers 4 to 6.
                val content = systemMessage.content.replace(
                    s,
                    " $s",
                    false
                )
                val index: Int = content.indexOf(s, 0, false)
                val data = SpannableStringBuilder(content)
                // The icon for the span is chosen from the numeric level.
                val levelRes: Int = RoomNavigator.getLevelIconRes(systemMessage.level)
                data.setSpan(
                    LevelImageSpan(context, levelRes, 0),
                    index,
                    index + s.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                requireView().findViewById<TextView>(R.id.tvSystemDesc).text = data
            } else if (systemMessage.type == 2) {
                // 守护
                if (requireView().findViewById<ImageView>(R.id.ivSystemAnchor).tag == null ||
                    requireView().findViewById<ImageView>(R.id.ivSystemAnchor).tag != dynamic.info.headimage
                ) {
                    ImageLoader.loadHeadImage(
                        context,
                        dynamic.info.headimage,
                        requireView().findViewById<ImageView>(R.id.ivSystemAnchor)
                    )
                } else {
                    // 绑定数据与上次相同，不执行动作
                    return
                }
                // Guard messages use the guard icon and show the description as plain text,
                // without a level span.
                requireView().findViewById<ImageView>(R.id.ivSystemTag)
                    .setImageResource(R.drawable.system_msg_guard)
                requireView().findViewById<TextView>(R.id.tvSystemDesc).text =
                    systemMessage.content
            } else {
                // Other message types replace only the description and leave the icon and the
                // avatar as they were.
                requireView().findViewById<TextView>(R.id.tvSystemDesc).text =
                    systemMessage.content
            }
        } else {
            // Unparseable content hides both images and empties the description.
            requireView().findViewById<ImageView>(R.id.ivSystemTag).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivSystemAnchor).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvSystemDesc).text = ""
        }
    }

    /**
     * "1" and "2" each set an icon to the left of the age text, a gradient background and white
     * text. Any other value, including null, hides the age badge.
     */
    private fun bindSexBadge(s: String?) {
        val drawable: Int?
        val bg: Int?
        when (s) {
            "1" -> {
                drawable = R.drawable.icon_personal_man
                bg = R.drawable.shape_gradient_man
                context?.let {
                    requireView().findViewById<TextView>(R.id.tvAge).setTextColor(
                        ContextCompat.getColor(it, R.color.white))
                }
            }
            "2" -> {
                drawable = R.drawable.icon_personal_woman
                bg = R.drawable.shape_gradient_woman
                context?.let {
                    requireView().findViewById<TextView>(R.id.tvAge).setTextColor(
                        ContextCompat.getColor(it, R.color.white)
                    )
                }
            }
            else -> {
                drawable = null
                bg = null
            }
        }
        if (drawable != null && bg != null) {
            context?.let { ctx ->
                val d = ContextCompat.getDrawable(ctx, drawable)
                // Bounds must be set by hand because setCompoundDrawables, unlike
                // setCompoundDrawablesWithIntrinsicBounds, draws nothing for a drawable with empty
                // bounds.
                d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
                requireView().findViewById<TextView>(R.id.tvAge)
                    .setCompoundDrawables(d, null, null, null)
                requireView().findViewById<TextView>(R.id.tvAge).background =
                    ContextCompat.getDrawable(ctx, bg)
            }
        } else {
            ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.tvAge), false)
        }
    }

    private fun updateLikeState(dynamic: Dynamic) {
        // The selected heart shows only when ispraise is exactly 1. The icon is skipped while
        // detached from a context, but the count below is still updated.
        context?.let { ctx ->
            if (dynamic.ispraise == 1) {
                val d = ContextCompat.getDrawable(ctx, R.drawable.ic_dynamic_like_selected)
                d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
                requireView().findViewById<TextView>(R.id.tvLikeNumber)
                    .setCompoundDrawables(d, null, null, null)
            } else {
                val d = ContextCompat.getDrawable(ctx, R.drawable.ic_dynamic_like_normal)
                d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
                requireView().findViewById<TextView>(R.id.tvLikeNumber)
                    .setCompoundDrawables(d, null, null, null)
            }
        }

        // A positive like count is shown as a number; 0 shows the "喜欢" label instead.
        if (dynamic.upnum > 0) {
            requireView().findViewById<TextView>(R.id.tvLikeNumber).text =
                dynamic.upnum.toString()
        } else {
            requireView().findViewById<TextView>(R.id.tvLikeNumber).text = "喜欢"
        }
    }

    private fun bindSayHello(dynamic: Dynamic) {
        val myUid = AppGlobals.currentUser?.uid?.toString()
        // Hides the greeting button on the user's own posts by comparing uids as strings. The
        // click listener is attached either way.
        if (TextUtils.equals(myUid, dynamic.info?.uid)) {
            requireView().findViewById<DynamicSayHelloView>(R.id.ivHello)
                .setViewVisible(false)
        } else {
            requireView().findViewById<DynamicSayHelloView>(R.id.ivHello)
                .setViewVisible(true)
        }
        requireView().findViewById<DynamicSayHelloView>(R.id.ivHello)
            .setOnClickListener { RoomNavigator.sayHello(activity, dynamic) }
    }

    // ---------- helpers ----------
    fun getTopBarHeight(): Int {
        return topBarHeight
    }

    fun setTopBarHeight(h: Int) {
        topBarHeight = h
    }

    /**
     * May be null when nobody is logged in. The value is passed on to DynamicApi unchanged.
     */
    private fun getToken(): String? {
        return AppGlobals.currentUser?.token
    }

    /** 清空输入框并取消回复状态 */
    fun resetCommentInput() {
        // Clears the reply target first so the next send is a top-level comment, then empties the
        // text, restores the default hint and drops focus.
        replyComment = null
        requireView().findViewById<MBInputEditText>(R.id.etCommentInput).setText("")
        requireView().findViewById<MBInputEditText>(R.id.etCommentInput).hint =
            context?.getString(R.string.dynamic_comment_input_hint)
        requireView().findViewById<MBInputEditText>(R.id.etCommentInput).clearFocus()
    }

    private fun loadDynamic() {
        // The success callback binds only while the fragment still has a view, since bindDynamic
        // depends on requireView. A failed load finishes the host activity.
        DynamicApi.loadDynamic(
            dynamicId,
            getToken(),
            { y -> if (view != null) bindDynamic(y) },
            {
                // 加载失败则关闭页面
                activity?.finish()
            }
        )
    }

    fun loadComments() {
        // Returns at once while a request is in flight. Both callbacks clear the flag, so a failed
        // request does not block later calls.
        if (loadingComments) return
        loadingComments = true
        LogUtil.log(LOG_TAG, "comment : 加载数据...")
        DynamicApi.loadComments(
            dynamicId,
            getToken(),
            commentPage,
            { list ->
                LogUtil.log(LOG_TAG, list.size.toString())
                LogUtil.log(LOG_TAG, "comment : has more...")
                // Any successful response, including an empty page, keeps paging enabled. Only the
                // failure callback stops it.
                hasMoreComments = true
                // Page 0 replaces the list and later pages append to it. After the first success
                // commentPage becomes 1, so the next call requests page 1 and appends its items.
                if (commentPage == 0) commentList.clear()
                commentList.addAll(list)
                // The whole list is refreshed because the inserted range is not tracked.
                commentAdapter.notifyDataSetChanged()
                if (view != null) setCommentEmptyVisible(false)
                commentPage += 1
                loadingComments = false
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.closeHeaderOrFooter()
            },
            {
                LogUtil.log(LOG_TAG, "comment : no more...")
                // The failure callback is treated as the end of the list. The empty view shows
                // only when no page had loaded yet (page 0).
                hasMoreComments = false
                if (commentPage == 0 && view != null) setCommentEmptyVisible(true)
                loadingComments = false
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.closeHeaderOrFooter()
            }
        )
    }

    /** 评论区空视图与列表的切换 */
    @SuppressLint("SetTextI18n")
    private fun setCommentEmptyVisible(visible: Boolean) {
        // Shows either the empty placeholder or the list together with its heading and count,
        // never both.
        if (visible) {
            ViewUtils.setVisible(requireView().findViewById<LinearLayout>(R.id.llCommentEmpty), true)
            ViewUtils.setViewsVisible(
                false,
                requireView().findViewById(R.id.tvAllComment),
                requireView().findViewById(R.id.tvCommentNumberBottom),
                requireView().findViewById(R.id.recyComment)
            )
        } else {
            ViewUtils.setVisible(requireView().findViewById<LinearLayout>(R.id.llCommentEmpty), false)
            ViewUtils.setViewsVisible(
                true,
                requireView().findViewById(R.id.tvAllComment),
                requireView().findViewById(R.id.tvCommentNumberBottom),
                requireView().findViewById(R.id.recyComment)
            )
        }
    }

    private fun replyToComment(data: CommentData? = null) {
        // Replying to one's own comment is refused by comparing uids as strings. With null data
        // the input opens for a top-level comment.
        if (data != null && TextUtils.equals(
                AppGlobals.currentUser?.uid?.toString(),
                data.getUid().toString()
            )
        ) {
            ToastUtil2.showMessage("不能回复自己!")
            return
        }
        requireView().findViewById<MBInputEditText>(R.id.etCommentInput).requestFocus()
        KeyboardUtils.showSoftInput(requireView().findViewById(R.id.etCommentInput))
        requireView().findViewById<MBInputEditText>(R.id.etCommentInput).run {
            hint = if (data != null) "回复  " + data.nickname else "发表评论"
        }
        // Stored last, after the hint is set. sendComment reads it both when it sends and in its
        // callbacks.
        replyComment = data
    }

    @SuppressLint("SetTextI18n")
    private fun sendComment() {
        val myUser = AppGlobals.currentUser
        // Requires a logged-in user and non-blank text before any request is sent.
        if (myUser == null) {
            ToastUtil2.showToast(context, "请先登录！")
            return // 先登录
        }
        if (requireView().findViewById<MBInputEditText>(R.id.etCommentInput)
                .text.isNullOrBlank()
        ) {
            ToastUtil2.showToast(context, "您输入的数据为空")
            return
        }

        EventTracker.onEvent("999107")
        // The input text is read when the request is sent. replyComment is read again in the
        // callbacks to choose between the comment and reply toasts.
        DynamicApi.sendComment(
            getToken(), dynamicType, dynamicId, replyComment,
            requireView().findViewById<MBInputEditText>(R.id.etCommentInput).text.toString(),
            { result ->
                if (replyComment == null) {
                    ToastUtil2.showMessage("评论成功")
                } else {
                    ToastUtil2.showMessage("回复成功")
                }
                KeyboardUtils.hideSoftInput(requireView().findViewById<MBInputEditText>(R.id.etCommentInput))
                // Updates replynum locally so both counters change without reloading the detail.
                // The new comment is inserted at the top of the list regardless of how many pages
                // are loaded.
                dynamic?.let { dynamic!!.setReplynum(dynamic!!.replynum + 1) }
                commentList.add(0, result)
                commentAdapter.notifyItemInserted(0)
                requireView().findViewById<TextView>(R.id.tvCommentNumber).text =
                    if (dynamic != null) dynamic!!.replynum.toString() else "评论"
                requireView().findViewById<TextView>(R.id.tvCommentNumberBottom).text =
                    "(" + (if (dynamic != null) dynamic!!.replynum else 0) + ")"
                // Hides the empty view in case this is the post's first comment.
                setCommentEmptyVisible(false)
                // Runs only on success. On failure the typed text and the reply target are kept,
                // so the user can send again.
                resetCommentInput()
            },
            {
                if (replyComment == null) {
                    ToastUtil2.showMessage("评论失败")
                } else {
                    ToastUtil2.showMessage("回复失败")
                }
                KeyboardUtils.hideSoftInput(requireView().findViewById<MBInputEditText>(R.id.etCommentInput))
            }
        )
    }

    private fun showDeleteDialog(dynamic: Dynamic) {
        // A bottom dialog with a single red delete option. Click type 1 runs onFirstClick, which
        // sends the delete request and only shows a toast with the result.
        CurrencyBottomDialog.create(context)
            .setFirstText("删除")
            .setFirstTextColor("#E82929")
            .setSecondHideView()
            .setOnClickCallback(object : BaseDialog.ClickTypeListener {
                override fun onClickType(type: Int) {
                    if (type == 1) onFirstClick()
                }

                fun onVipCardClick() {
                }

                fun onFirstClick() {
                    DynamicApi.deleteDynamic(
                        dynamic.dynamicid,
                        getToken(),
                        {
                            ToastUtil2.showMessage("删除成功")
                        },
                        {
                            ToastUtil2.showMessage("网络错误，删除失败")
                        }
                    )
                }
            })
    }

    /** 初始化滚动监听，滚动超过顶栏高度时切换标题栏 */
    private fun initScrollListener() {
        context?.let {
            // The threshold is 56dp, converted to pixels when a context is available.
            topBarHeight = ViewUtils.dp2px(it, 56)
        }
        // View.setOnScrollChangeListener exists only from API 23, so on older devices viewMode
        // stays 0 and the title never switches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireView().findViewById<DynamicNestedScrollView>(R.id.nestedScrollView).setOnScrollChangeListener(
                View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    val mode = if (scrollY > topBarHeight) 1 else 0
                    // Acts only when the offset crosses the threshold, not on every scroll frame.
                    if (mode != viewMode) {
                        viewMode = mode
                        updateTitleVisibility()
                    }
                })
        }
    }

    fun updateTitleVisibility() {
        // Exactly one of the three title views is shown. Mode 0 shows the plain title; mode 1
        // shows the nickname when the author is followed and llTop otherwise.
        if (viewMode == 0) {
            ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.tvDynamicTitle), true)
            ViewUtils.setViewsVisible(
                false,
                requireView().findViewById(R.id.tvNickNameTop),
                requireView().findViewById(R.id.llTop)
            )
        } else {
            if ((dynamic?.getIsfollow() ?: 0L) == 1L) {
                ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.tvNickNameTop), true)
                ViewUtils.setViewsVisible(
                    false,
                    requireView().findViewById(R.id.tvDynamicTitle),
                    requireView().findViewById(R.id.llTop)
                )
            } else {
                ViewUtils.setVisible(requireView().findViewById<LinearLayout>(R.id.llTop), true)
                ViewUtils.setViewsVisible(
                    false,
                    requireView().findViewById(R.id.tvDynamicTitle),
                    requireView().findViewById(R.id.tvNickNameTop)
                )
            }
        }
    }

    /** 显示更多面板 */
    private fun showMoreDialog() {
        // The menu needs the loaded post and does nothing before the detail arrives.
        val current = dynamic ?: return
        DynamicApi.showMoreDialog(requireActivity(), getToken(), viewMode, current) { ctx, dynamic1, type ->
            handleMenuAction(ctx, dynamic1, type)
        }
    }

    /** 处理更多面板的菜单项 */
    private fun handleMenuAction(context: Context?, dynamic: Dynamic, type: String?) {
        when (type) {
            "ns_friend" -> {
                // Posts with id 0 or -1 are treated as still under review, and system posts (type
                // 4) cannot be shared. Otherwise the post is serialized into the bundle under
                // "data_bean" for friend selection.
                if (dynamic.dynamicid != 0L && dynamic.dynamicid != -1L) {
                    if (dynamic.type == 4) {
                        ToastUtil2.showMessage("系统动态,无法分享")
                        return
                    }
                    // 分享给好友
                    val shareBundle = Bundle()
                    shareBundle.putSerializable("data_bean", dynamic)
                    SelectFriendActivity.startActivity(
                        context,
                        "from_dynamic",
                        shareBundle
                    )
                } else {
                    ToastUtil2.showMessage("动态审核中,无法操作！")
                }
            }
            "type_dynamic_delete" -> {
                showDeleteDialog(dynamic)
            }
            "type_dynamic_black" -> {
                // Opens the blacklist dialog for the author, using the uid parsed by
                // RoomNavigator.parseUid.
                PersonalDialogManager.getInstance().showBlacklistDialog(
                    context as Activity,
                    true,
                    RoomNavigator.parseUid(dynamic.info.uid)
                )
            }
            "type_dynamic_jubao" -> {
                // Opens the report screen with the author's room id and uid.
                ReportActivity.start(
                    context,
                    true,
                    dynamic.info.rid,
                    dynamic.info.uid
                )
            }
        }
    }

    /** 关注 */
    private fun attentionUser() {
        // Without a logged-in user this shows the login dialog and sends no request.
        if (AppGlobals.currentUser == null) {
            RoomNavigator.showLoginDialog(context as Activity,
                AppGlobals.appContext.resources.getString(R.string.live_login_sub)
            )
            return
        }
        // The follow is recorded in the stats before the request is sent, whatever its outcome.
        dynamic?.let { DynamicStats.recordFollow(it.dynamicid.toString()) }
        AnchorRequestManager.getInstance().follow(dynamic?.info?.uid, 1, object : SimpleRequestCallBack<AnchorInfo>() {
            // On success both follow buttons are hidden and the post is marked as followed.
            // Recomputing the title then switches a scrolled top bar from llTop to the nickname.
            override fun onSuccess(o: AnchorInfo?) {
                requireView().findViewById<RoundTextView>(R.id.tvAttention).visibility = View.GONE
                requireView().findViewById<RoundTextView>(R.id.tvAttentionTop).visibility = View.GONE
                dynamic?.setIsfollow(1)
                updateTitleVisibility()
            }

            override fun onFail(i: Int, message: String?) {
                ToastUtil2.showMessage("网络错误，关注失败")
            }
        })
    }

    /** 点赞 */
    private fun likeDynamic() {
        EventTracker.onEvent("999103")
        // Nothing changes until the server confirms the like.
        DynamicApi.likeDynamic(
            getToken(), dynamicId,
            {
                dynamic?.ispraise = 1
                // Increments the local count so it matches without a reload, so 4 likes become 5.
                // The icon, the count and the scale animation are then refreshed.
                val upnum = dynamic?.upnum ?: 0
                dynamic?.upnum = upnum + 1
                dynamic?.let { updateLikeState(it) }
                animateLike()
                ToastUtil2.showText("喜欢成功")
            }
        ) {
            ToastUtil2.showToast(context, "喜欢失败了")
        }
    }

    /** 喜欢动画 */
    private fun animateLike() {
        // Scales the like counter from 1 to 1.5 and back on both axes. The two animators run
        // together over 500ms.
        val scaleX = ObjectAnimator.ofFloat(
            requireView().findViewById<TextView>(R.id.tvLikeNumber),
            "scaleX",
            1.0f,
            1.5f,
            1.0f
        )
        val scaleY = ObjectAnimator.ofFloat(
            requireView().findViewById<TextView>(R.id.tvLikeNumber),
            "scaleY",
            1.0f,
            1.5f,
            1.0f
        )
        val likeAnimSet = AnimatorSet()
        likeAnimSet.duration = 500
        likeAnimSet.play(scaleX).with(scaleY)
        likeAnimSet.start()
    }

    // ============ 视频逻辑 =============
    /** 延迟 1 秒播放视频 */
    private fun delayPlayVideo() {
        // Posts the shared Runnable with a delay of 1000ms. It does nothing when there is no view
        // or no player view.
        view?.findViewById<IjkVideoViewNew>(R.id.ijkPlayerView)
            ?.postDelayed(playVideoRunnable, 1000)
    }

    /** 停止并释放播放器 */
    private fun releasePlayer() {
        // Returns early when there is no view. The player is hidden first, and its completion
        // listener is removed before stopping so the looping listener cannot restart playback
        // during release.
        if (view?.findViewById<IjkVideoViewNew>(R.id.ijkPlayerView) == null) {
            return
        }
        requireView().findViewById<IjkVideoViewNew>(R.id.ijkPlayerView).apply {
            this@apply.visibility = View.INVISIBLE
            setOnCompletionListener(null)
            stopPlayback()
            this@apply.release(true)
            setRender(0)
            suspend()
            stopBackgroundPlay()
        }
    }

    fun playVideo() {
        // Needs both the player view and a video URL. Posts without a short video return here, so
        // scheduling playback for them has no effect.
        if (view?.findViewById<IjkVideoViewNew>(R.id.ijkPlayerView) == null) {
            return
        }
        if (dynamic?.shortvideo?.videoUrl == null) {
            return
        }
        // The remote URL is passed through the app's HttpProxyCacheServer, which returns a proxy
        // URL that caches the stream while it plays.
        val cacheServer: HttpProxyCacheServer =
            NineShowApplication.getProxy()
        // Render 1 is set before the path, the reverse of releasePlayer, which sets render 0.
        requireView().findViewById<IjkVideoViewNew>(R.id.ijkPlayerView).setRender(1)
        requireView().findViewById<IjkVideoViewNew>(R.id.ijkPlayerView).setVideoPath(
            cacheServer.getProxyUrl(dynamic?.shortvideo?.videoUrl)
        )
        requireView().findViewById<IjkVideoViewNew>(R.id.ijkPlayerView).start()
        // The player view becomes visible only after start. The looping completion listener is
        // attached last and removed again by releasePlayer.
        requireView().findViewById<IjkVideoViewNew>(R.id.ijkPlayerView).visibility = View.VISIBLE
        requireView().findViewById<IjkVideoViewNew>(R.id.ijkPlayerView).setOnCompletionListener(videoCompletionListener
        )
    }
}
