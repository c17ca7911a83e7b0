/*
 * Shows one live-room list (a game rank, the online users, or a fans rank), picked by an int type
 * read from the fragment arguments, and fills it from paged HTTP requests. It also shows a bar
 * with the current user's own rank and contribution. newInstance stores the type and room in a
 * Bundle. onViewCreated then runs initData, which reads them, wires refresh and load-more, sends
 * the first request and attaches a scroll listener, and after that runs initView, which builds the
 * adapter. The page counter is shared by all load paths. The hasMyContribution flag is set by
 * showMyContribution and gates the scroll listener that slides the contribution bar in and out.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.liveroom.RoomRankAdapter
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.bean.UserBean
import com.ixvavel.sixninexiu.broadcast.BroadcastManager
import com.ixvavel.sixninexiu.common.net.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.BaseAnchorView
import com.ixvavel.sixninexiu.common.util.DialogUtil
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.PersonalDialogManager
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener
import com.ixvavel.sixninexiu.view.HeadBoxView
import com.ixvavel.sixninexiu.view.LevelImageSpan
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.ViewUtils
import kotlinx.android.synthetic.main.fragment_liveroom_user.*

class LiveRoomUserFragment : BaseBroadcastFragment() {
    /** 0 = 游戏排行; 1 = 在线用户; 2、3 = 粉丝榜 */
    internal var type = TYPE_USER_LIST
    /** 房间信息 */
    private var roomInfo: RoomInfo? = null

    // Passed to every showPersonalDialog call in openUserDialog; it stays null until setListener
    // is called.
    private var listener: BaseAnchorView? = null

    // Only the online-user and game-rank loads use this counter; the fans rank request sends no
    // page.
    private var page: Int = 0
    // Created in initView; reading it before initView has run throws because it is lateinit.
    internal lateinit var userAdapter: RoomRankAdapter

    // Only showMyContribution sets this, and nothing here clears it; while it is false the scroll
    // listener does nothing.
    private var hasMyContribution: Boolean = false

    // Both animations are loaded in initData; the out animation's end listener hides fl_rank_root.
    internal lateinit var inAnim: Animation
    internal lateinit var outAnim: Animation

    // Computed on first read, and falls back to 0 if resources are not available at that moment.
    private val screenWidth: Int by lazy { resources?.displayMetrics?.widthPixels ?: 0 }

    // The request type is derived by subtracting 2, so TYPE_FANS_RANK (2) sends 0 and TYPE_NONE
    // (3) sends 1; uid is added only when a user is logged in.
    private fun loadFansRank() {
        val param = NSRequestParams()
        param.put("rid", roomInfo?.rid)
        param.put("os", "1")
        param.put("type", type - 2)
        if (AppGlobals.currentUser != null) {
            param.put("uid", AppGlobals.currentUser?.uid)
        }
        val liveRoomApi = "https://api.live.example/room/getRoomFansV2"
        HttpClient.getInstance().request(liveRoomApi, param, ContributionRankCallback(this))

    }

    // Every type other than 0 and 1, including unexpected values, goes to the fans rank request.
    private fun loadByType(refresh: Boolean) {
        when (type) {
            TYPE_GAME_RANK -> {
                loadGameRankList(refresh)
            }
            TYPE_USER_LIST -> {
                loadUserList(refresh)
            }
            else -> { loadFansRank() }
        }
    }

    private fun loadUserList(refresh: Boolean) {
        // Online users count from 0, so a refresh followed by two load-mores requests pages 0, 1
        // and 2.
        if (refresh) page = 0 else page += 1
        var param = NSRequestParams()
        param.put("rid", roomInfo?.rid)
        param.put("os", "1")
        param.put("page", page)
        val userListApi = "https://api.live.example/v2/room_userlist/getUserListV2"
        HttpClient.getInstance().request(userListApi, param, OnlineUserCallback(this, refresh))
    }

    private fun loadGameRankList(refresh: Boolean) {
        var param = NSRequestParams()
        param.put("rid", roomInfo?.rid)
        param.put("os", "1")
        // Game rank pages count from 1 with 15 rows each, so a refresh asks for page 1 and the
        // next load-more for page 2.
        page = if (refresh) 1 else page + 1
        param.put("page", page)
        param.put("count", 15)
        val rankApi = "https://api.live.example/live/audiogame/getGameUserRankList"
        // Game rank results are handed to FansListCallback together with the refresh flag.
        HttpClient.getInstance().request(rankApi, param, FansListCallback(this, refresh))
    }

    private fun initData() {
        // With no arguments, type keeps TYPE_USER_LIST and roomInfo stays null, so every request
        // sends a null rid.
        var bundle = arguments
        if (bundle != null) {
            type = bundle.getInt("key_type")
            roomInfo = bundle.getSerializable("key_room") as RoomInfo?
        }
        inAnim = AnimationUtils.loadAnimation(context, R.anim.anim_view_bottom_in)
        outAnim = AnimationUtils.loadAnimation(context, R.anim.anim_view_bottom_out)
        outAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // requireView throws if the view has been destroyed before the animation ends.
                requireView().findViewById<View>(R.id.fl_rank_root).visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })

        // The two paged list types allow load-more and start with the contribution bar hidden; the
        // fans types load in one request and cannot load more.
        if (type == TYPE_USER_LIST || type == TYPE_GAME_RANK) {
            srl_liveroom_user.setEnableLoadMore(true)
            ViewUtils.setVisible(cl_my_contribution, false)
        } else {
            srl_liveroom_user.setEnableLoadMore(false)
        }

        // The first request is sent here, before the refresh listeners are attached and before
        // initView creates userAdapter.
        loadByType(true)

        srl_liveroom_user.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                loadByType(true)

            }
        })
        srl_liveroom_user.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                loadByType(false)
            }
        })
        sv_state_view.setOnRefreshListener(object : StateView.OnRefreshListener {
            override fun onRefreshView() {
                loadByType(true)
            }
        })
        // Keeps the contribution bar in step with scrolling once hasMyContribution is true. If
        // item 0 is the first visible item and its first child's visible rect has a negative top,
        // the bar slides 100px down over 300ms and is then hidden. In every other case the bar
        // slides back in.
        rv_liveroom_user.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                //dy>0时为向上滑动；dy<0时为向下滑动。
                if (!hasMyContribution) {
                    return
                }
                // This cast relies on the LinearLayoutManager that initView installs.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val liveroomRankView = requireView().findViewById<RecyclerView>(R.id.rv_liveroom_user)
                if (firstVisibleItem == 0) {
                    val rect = Rect()
                    (liveroomRankView.getChildAt(0) as? ViewGroup)?.getChildAt(0)?.getGlobalVisibleRect(rect)
                    if (rect.top < 0) {
                        // The visibility checks keep an animation from restarting on every scroll
                        // callback while the bar is already in the target state.
                        if (cl_my_contribution.visibility == View.VISIBLE) {
                            cl_my_contribution.animate().translationY(100F).setDuration(300).withEndAction { cl_my_contribution.visibility = View.GONE }.start()
                        }
                    } else {
                        if (cl_my_contribution.visibility != View.VISIBLE) {
                            // The bar is placed 100px down before animating to 0, so it slides up
                            // from below; it is made visible in the start action.
                            cl_my_contribution.translationY = 100F
                            cl_my_contribution.animate().translationY(0F).setDuration(300)
                                    .withStartAction { ViewUtils.setVisible(cl_my_contribution, true) }.start()
                        }
                    }
                } else {
                    if (cl_my_contribution.visibility != View.VISIBLE) {
                        cl_my_contribution.translationY = 100F
                        cl_my_contribution.animate().translationY(0F).setDuration(300)
                                .withStartAction { ViewUtils.setVisible(cl_my_contribution, true) }.start()
                    }
                }

            }
        })

    }

    private fun initView() {
        // Returns when the fragment is detached, and in that case userAdapter is never created.
        val ctx = context ?: return
        val rv = rv_liveroom_user
        rv.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)

        // The adapter gets the artist uid as a Long, or -1 when there is no room.
        userAdapter = RoomRankAdapter(ctx, roomInfo?.artistuid?.toLong() ?: -1, type, arrayListOf<UserBase>())
        rv.adapter = userAdapter
        // When the adapter's dismiss callback fires, the "show_true_love" broadcast is sent.
        userAdapter.onDismissCallback = {
            BroadcastManager.getInstance().sendBroadcast("show_true_love")
        }
        tv_send_gift.setOnClickListener(GiftClickListener)
        userAdapter.onUserClick = {
            openUserDialog(it?.uid?.toString(), it?.nickname)
        }
        // The task runs after cl_my_contribution's current layout pass; the safe call skips it if
        // the view is null.
        cl_my_contribution?.post(ShowContributionTask(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initData must run first because it sets type and roomInfo, and initView passes both to
        // the adapter.
        initData()
        initView()
    }

    /**
     * 我的贡献值
     */
    @SuppressLint("SetTextI18n")
    private fun showMyContribution(userBase: UserBase) {
        // Without a context the method returns before the flag is set, so the scroll listener
        // stays inactive.
        val ctx = context ?: return
        hasMyContribution = true

        ViewUtils.setVisible(cl_my_contribution, true)
        tv_my_nickname?.text = userBase.nickname
        val ivMyAvatar = requireView().findViewById<View>(R.id.iv_my_avatar)
        var headBoxView: HeadBoxView? = null
        // A plain ImageView avatar gets a new HeadBoxView at scale 1.4 attached to it. If the view
        // is neither type, headBoxView stays null and the frame and image calls get a null target.
        when(ivMyAvatar) {
            is ImageView -> {
                headBoxView = HeadBoxView(ctx)
                headBoxView.setScale(1.4f)
                headBoxView.attachTo(ivMyAvatar)
            }
            is HeadBoxView -> {
                headBoxView = ivMyAvatar
            }
        }
        if (!TextUtils.isEmpty(userBase.headframe)) {
            headBoxView?.setHeadFrame(userBase.headframe)

        }
        ImageLoader.loadImage(ctx, userBase.headimage120, headBoxView?.iv_head, R.drawable.icon_head_default)

        // Each badge appends two spaces and places its image span on the first of them, then moves
        // this offset forward by 2. For example, anchor, manager and level badges sit at offsets
        // 0, 2 and 4, and the text is 6 characters long.
        var icon2Vip = 0
        var spannableStringBuilder: SpannableStringBuilder = SpannableStringBuilder("")
        val liveRoom = roomInfo
        if (liveRoom != null) {
            // The anchor tag is shown only when the user is this room's artist.
            if (liveRoom.artistuid.toLong() == userBase.uid) {
                spannableStringBuilder.append("  ")
                var authSpan: LevelImageSpan
                var bitmap2 = BitmapFactory.decodeResource(ctx.resources, R.drawable.ns_live_chat_anchor_tag)
                authSpan = LevelImageSpan(ctx, bitmap2)
                spannableStringBuilder.setSpan(authSpan, icon2Vip, icon2Vip + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                icon2Vip += 2
            }
        }

        if (userBase.managerLevel > 0) {
            spannableStringBuilder.append("  ")
            var managerImageSpan: LevelImageSpan
            var bitmap2 = BitmapFactory.decodeResource(ctx.resources, R.drawable.ns_live_audience_user_manager)
            managerImageSpan = LevelImageSpan(ctx, bitmap2)
            spannableStringBuilder.setSpan(managerImageSpan, icon2Vip, icon2Vip + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            icon2Vip += 2
        }

        // A return value of -1 means there is no guard badge resource, and the badge is skipped.
        if (userBase.guardLevel > 0 && DialogUtil.getGuardBadgeRes(userBase.guardId.toLong(), userBase.guardLevel) != -1) {
            spannableStringBuilder.append("  ")
            var guardSpan: LevelImageSpan
            var bitmap2 = BitmapFactory.decodeResource(ctx.resources, DialogUtil.getGuardBadgeRes(userBase.guardId.toLong(), userBase.guardLevel))
            guardSpan = LevelImageSpan(ctx, bitmap2)
            spannableStringBuilder.setSpan(guardSpan, icon2Vip, icon2Vip + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            icon2Vip += 2
        }

        // Only VIP levels 1 to 4 get a badge; level 4 keeps the vip_four default that is set
        // before the when.
        if (1 <= userBase.viplevel && 4 >= userBase.viplevel) {
            spannableStringBuilder.append("  ")
            var vipIcon = R.drawable.ns_live_audience_vip_four
            when (userBase.viplevel) {
                1 -> vipIcon = R.drawable.ns_live_audience_vip_one
                2 -> vipIcon = R.drawable.ns_live_audience_vip_two
                3 -> vipIcon = R.drawable.ns_live_audience_vip_three
            }
            var vipSpan: LevelImageSpan
            var bitmap2 = BitmapFactory.decodeResource(ctx.resources, vipIcon)
            vipSpan = LevelImageSpan(ctx, bitmap2)
            spannableStringBuilder.setSpan(vipSpan, icon2Vip, icon2Vip + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            icon2Vip += 2
        }

        // The level slot is always added. Anchors get a credit-level resource; everyone else gets
        // a wealth-level bitmap, which may be null.
        spannableStringBuilder.append("  ")
        val levelSpan: LevelImageSpan?
        if (userBase.is_anchor == 1) {
            val resId = DialogUtil.getCreditLevelRes(userBase.creditlevel)
            val bitmap = BitmapFactory.decodeResource(ctx.resources, resId)
            levelSpan = LevelImageSpan(ctx, bitmap)

        } else {
            val bitmap = DialogUtil.getWealthLevelBitmap(ctx, userBase.wealthlevel, userBase.uid.toString())
            levelSpan = if (bitmap != null)
                LevelImageSpan(ctx, bitmap)
            else null

        }
        spannableStringBuilder.setSpan(levelSpan, icon2Vip, icon2Vip + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        icon2Vip += 2

        // The game badge needs a nonzero dan and grade and a found resource; as the last badge, it
        // does not move the offset forward.
        val game = DialogUtil.getGradeBadgeRes(userBase.dan, userBase.grade, userBase.gradeStar)
        if (!(userBase.dan == 0 || userBase.grade == 0 || game == -1)) {
            spannableStringBuilder.append("  ")
            var bitmap2 = BitmapFactory.decodeResource(ctx.resources, game)
            var gameSpan = LevelImageSpan(ctx, bitmap2)
            spannableStringBuilder.setSpan(gameSpan, icon2Vip, icon2Vip + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        spannableStringBuilder.trim()
        tv_my_badge_container?.text = spannableStringBuilder

        // The love badge shows only for a positive loveLevel; otherwise it is hidden.
        if (userBase.loveLevel > 0) {
            ViewUtils.setVisible(true_love_fans_badge_rank, true)
            val bg = DialogUtil.getLoveBadgeBackground(userBase.loveLevel, 1, false, userBase.loveTagStyle)
            true_love_fans_badge_rank?.setBadge(userBase.loveLevel, userBase.loveTitle, bg)
        } else
            ViewUtils.setVisible(true_love_fans_badge_rank, false)
        val rc = tv_my_rank_count
        // A positive rank is shown as a number at 18sp; 0 or below shows "未上榜" at 9sp.
        if (userBase.rank > 0) {
            rc?.text = userBase.rank.toString()
            rc?.textSize = 18f
        } else {
            rc?.text = "未上榜"
            rc?.textSize = 9f

        }
        val rt = tv_my_contribution_last
        // Rank 1 shows its total. Any other rank shows the gap to the next place up, such as
        // "距上1名差 1.2w贡献" for a gap of 12000.
        if (userBase.rank == 1) {
            rt?.text = "${formatCount(userBase.totalprice)}贡献"
        } else {
            rt?.text = "距上1名差 ${formatCount(userBase.gapPrice)}贡献"
        }

    }

    override fun createContentView(inflater: LayoutInflater?): View? {
        // The view is inflated without a parent.
        return inflater?.inflate(R.layout.fragment_liveroom_user, null)
    }

    // Does nothing if uid or nickname is null or no user is logged in. It branches on whether the
    // viewer is the room's artist and whether the tapped uid is the artist. The fifth UserBean
    // argument is 4 for the artist and 5 for anyone else. The last argument is 1 for an artist
    // viewer, 2 for a viewer with managerLevel above 0, and 3 otherwise.
    private fun openUserDialog(uid: String?,userName:String?) {
        if(uid==null||userName==null){//uid 或昵称为空时不弹窗
            return
        }
        if(AppGlobals.currentUser == null){
            return
        }

        // Without a room, the artist uid is taken as 0.
        if(AppGlobals.currentUser!!.uid == (roomInfo?.artistuid?.toLong() ?: 0)){//主播
            // The tapped uid is compared as a string with the artist uid, or with "0" when there
            // is no room; a match builds the UserBean without a UserBase.
            if(!TextUtils.isEmpty(uid) && uid == "${roomInfo?.artistuid ?: 0}"){
                // The cast of context to Activity throws if the host is not an Activity.
                PersonalDialogManager.getBroadcastRegistry().showPersonalDialog( context as Activity, listener,
                        UserBean(null, null, roomInfo, 1, 4, 1))
            }else{
                PersonalDialogManager.getBroadcastRegistry().showPersonalDialog( context as Activity, listener, UserBean(null, UserBase(DialogUtil.parseLong(uid), userName), roomInfo, 1, 5, 1))

            }
        }else{//观众
            if(!TextUtils.isEmpty(uid) && uid == "${roomInfo?.artistuid ?: 0}"){
                PersonalDialogManager.getBroadcastRegistry().showPersonalDialog( context as Activity, listener,
                        UserBean(null, null, roomInfo, 1, 4, if (AppGlobals.currentUser!!.managerLevel > 0) 2 else 3))

            }else{
                PersonalDialogManager.getBroadcastRegistry().showPersonalDialog( context as Activity, listener,
                        UserBean(null, UserBase(DialogUtil.parseLong(uid), userName), roomInfo, 1, 5, if (AppGlobals.currentUser!!.managerLevel > 0) 2 else 3))
            }
        }
    }

    internal val isHasMyContribution: Boolean
        get() = hasMyContribution

    fun setListener(listener: BaseAnchorView?) {
        this.listener = listener
    }

    // Runs the same load as a pull-to-refresh (true) or a load-more (false).
    internal fun refreshList(refresh: Boolean) {
        loadByType(refresh)
    }

    // This is the entry point for filling the contribution bar, and it also turns on the scroll
    // listener.
    internal fun bindMyContribution(userBase: UserBase) {
        showMyContribution(userBase)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /** 游戏排行 */
        const val TYPE_GAME_RANK = 0

        /** 在线用户 */
        const val TYPE_USER_LIST = 1

        /** 粉丝榜，请求时 type 参数为 0 */
        const val TYPE_FANS_RANK = 2

        /** 粉丝榜，请求时 type 参数为 1 */
        const val TYPE_NONE = 3

        /**
         * The key_type and key_room arguments are read back in initData; roomInfo may be null.
         */
        fun newInstance(type: Int, roomInfo: RoomInfo?): LiveRoomUserFragment {
            val args = Bundle().apply {
                putInt("key_type", type)
                putSerializable("key_room", roomInfo)
            }

            val fragment = LiveRoomUserFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Counts below 10000 are returned as they are. Larger counts become ten-thousands with one
         * truncated decimal: 123456 gives "12.3w" and 10050 gives "1.0w".
         */
        fun formatCount(count: Long): String {
            if (count < 10000) return "$count"
            val res = "${count / 10000}.${count % 10000 / 1000}w"
            return res
        }
    }
}
