/*
 * Shows a scrolling feed of dynamics under a header row of anchors, filled by two requests that
 * run in parallel, and auto-plays the short video that is most fully on screen. initData resets
 * the paging counters and readiness flags. For guests it then opens the follow channel and loads
 * the hall list; for signed-in users it loads the follow anchors and the follow dynamics. Each
 * request reports one half to updateLoadState, which redraws the adapter only when both halves are
 * ready. Scrolling, resume and visibility changes call checkPlayableVideo, which posts delayed
 * messages to a weakly referenced handler callback that starts playback on a chosen view.
 * Broadcasts either patch the adapter's data counts or reload everything on login or logout.
 */
package com.ixvavel.sixninexiu.fragment

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ijkplayer.widget.media.IjkVideoViewNew
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.DynamicListAdapter
import com.ixvavel.sixninexiu.application.NineShowApplication
import com.ixvavel.sixninexiu.audio.DynamicVoicePlayer
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.AnchorListResult
import com.ixvavel.sixninexiu.bean.CommonMessageSimpleBean
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.DynamicListData
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.RedPointManager
import com.ixvavel.sixninexiu.common.net.HttpClient
import com.ixvavel.sixninexiu.common.net.NSJsonCallback
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.stats.EventTracker
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.SmileyParser
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.ViewUtils
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import tv.danmaku.ijk.media.player.IMediaPlayer
import java.lang.ref.WeakReference

/**
 * Also implements StateView.OnRefreshListener, so the state view's retry action reruns initData
 * through onRefreshView.
 */
class ListItemFragment : BaseBroadcastFragment() , StateView.OnRefreshListener {

    companion object {
        const val TAG = "AttentionUserDynamicFragment : "
    }

    private lateinit var rootView: View

    /**
     * Set true once the follow dynamics request finishes, whether it succeeds or fails. It gates
     * the adapter's load-more callback, and refreshAllItems copies it into loadFlags.
     */
    private var followLoaded = false

    /**
     * Set true when the hall list request finishes, whether it succeeds or fails; initData and
     * loadHallList clear it first.
     */
    var hallLoaded = false

    /**
     * Next page of dynamics to request, shared by loadHallList and loadDynamicList. initData
     * resets it to 0; page 0 replaces dynamicList and later pages append to it.
     */
    var page = 0

    private lateinit var mLinearLayoutManager : LinearLayoutManager
    /**
     * Built from the two flags' values at construction, so it starts as false, false. Later
     * changes to the flags are not reflected until refreshAllItems clears the list and refills it.
     */
    private val loadFlags = arrayListOf(followLoaded , hallLoaded)
    private lateinit var adapter: DynamicListAdapter
    /**
     * Shared by reference with the adapter. Adapter position p shows dynamicList[p - 1], because
     * position 0 holds the anchor header.
     */
    val dynamicList = ArrayList<Dynamic>()
    /**
     * Anchors for the header row, shared by reference with the adapter and written by
     * loadFollowList, loadHallList and loadDynamicList.
     */
    private val anchorList = ArrayList<AnchorInfo>()



    /**
     * Scrolls to the top and triggers the refresh layout's auto refresh, whose listener calls
     * initData. Both lookups are null-safe, so calling this before the view exists does nothing.
     */
    fun refreshData () {
        view?.findViewById<RecyclerView>(R.id.recy)?.scrollToPosition(0)
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.autoRefresh()
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    /**
     * Adds the comment, praise, login, logout and photo-view actions that onReceive handles.
     */
    override fun setBroadcastFilter(iF: IntentFilter?) {
        super.setBroadcastFilter(iF)
        iF?.addAction("com.nineshow.dynamic.comment")
        iF?.addAction("com.nineshow.dynamic.praise")
        iF?.addAction("com.nineshow.logout")
        iF?.addAction("com.nineshow.login")
        iF?.addAction("action_hide_photo_view")
    }

    override fun onReceive(action: String?, requestCode: Int, b: Bundle?) {
        super.onReceive(action, requestCode, b)
        // Broadcasts without a bundle are dropped here, login and logout included.
        if (action == null || b == null) return
        val uid = b.getString("uid")
        // Counts change only when the broadcast's uid matches the uid of the adapter's data item;
        // TextUtils.equals also treats two nulls as equal.
        if (TextUtils.equals(uid, adapter.data?.info?.uid)) {
            when (action) {
                "com.nineshow.dynamic.comment" -> {
                    val isComment = b.getBoolean("isComment")
                    // A new comment adds one and a removal subtracts one. Example: replynum 5
                    // becomes 6 when isComment is true and 4 when it is false.
                    val replyNum = if (isComment) (adapter.data?.replynum ?: 0) + 1 else adapter.data?.let { it.replynum - 1 } ?: 0
                    adapter.data?.replynum = replyNum
                    adapter.notifyDataSetChanged()
                }
                "com.nineshow.dynamic.praise" -> {
                    // Each praise broadcast adds one and marks the item as praised, so repeated
                    // broadcasts keep adding.
                    adapter.data?.upnum = (adapter.data?.upnum ?: 0) + 1
                    adapter.data?.ispraise = 1
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // This check runs for every action, whether or not the uid matched above.
        when(action) {
            "com.nineshow.login" , "com.nineshow.logout" -> {
                // The login state changed, so initData reloads with the request pair that fits the
                // new state.
                initData()
            }
            // Back on the main tab while a picture is open: the viewer closes.
            "action_hide_photo_view" -> adapter.releasePhotoAlbum()
        }
    }

    @SuppressLint("InflateParams")
    override fun createContentView(inflater: LayoutInflater): View {
        // Inflated with no parent, which the lint suppression on this method covers, and kept in
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_attenttion_user , null , false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds the status bar height plus 40dp to the existing top padding rather than replacing
        // it.
        context?.let {
            view.setPadding(
                view.paddingLeft, view.paddingTop + ViewUtils.getStatusBarHeight(it)
                    + ViewUtils.dpToPx(it, 40), view.paddingRight, view.paddingBottom
            )
        }
        // initView must run first: the request callbacks started by initData reach adapter and
        // mLinearLayoutManager, which are lateinit and assigned in initView.
        initView()
        initData()
    }

    /**
     * Pixel height of a video item, set by initScrollListener; isVideoVisibleEnough divides by it.
     */
    private var scrollThreshold = 0

    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableRefresh(true)
		requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
			override fun onRefresh(refreshLayout: RefreshLayout) {
				initData()
			}
		})
		
		requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
			override fun onLoadMore(refreshLayout: RefreshLayout) {
				// Load-more pages through the hall list for guests and through the follow dynamics
				// for signed-in users; both use the shared page counter.
				if (AppGlobals.currentUser == null) loadHallList() else loadDynamicList()
			}
		})
        view?.findViewById<StateView>(R.id.sv_state_view)?.setOnRefreshListener(this)
        mLinearLayoutManager = LinearLayoutManager(context , RecyclerView.VERTICAL , false)
        // The adapter receives the same list instances, so later changes to them only need a
        // notify call.
        adapter = DynamicListAdapter(activity , loadFlags , anchorList , dynamicList , SmileyParser.getInstance())
        requireView().findViewById<RecyclerView>(R.id.recy).run {
            setLayoutManager(mLinearLayoutManager)
            setAdapter(this@ListItemFragment.adapter)
        }
        // Called by the adapter to page in more header anchors. It runs only after the first
        // follow load and while autoPlayEnabled is true, and openFollowChannel sets that flag to
        // false.
        adapter.loadMoreListener = {
            if (followLoaded && autoPlayEnabled) {
                loadFollowList(true)
            }
        }
        adapter.setDynamicListener(object :DynamicListAdapter.DynamicListener{

            // A null dynamic returns false through the elvis before showDeleteDialog runs, which
            // tells the adapter that no dialog was built.
            override fun onDeleteClick(dynamic: Dynamic?, position: Int):Boolean {
                showDeleteDialog(position , dynamic?: return false)
                return true
            }
        })

        // Starting audio in an item releases any playing video.
        adapter.audioPlayCallback = {
            releaseVideoView()
        }

        initScrollListener()
        requireView().findViewById<RoundTextView>(R.id.messagecenter_tv_openpush).setOnClickListener {
            RedPointManager.notifyUser(requireActivity())
        }
        requireView().findViewById<ImageView>(R.id.messagecenter_tv_close_push).setOnClickListener {
            // Status 1 records that the banner was dismissed; updatePushNotificationBanner keeps
            // the banner hidden while the status is 1.
            RedPointManager.PushSettings.getInstance().setStatus(1)
            ViewUtils.setViewVisible(view?.findViewById<RelativeLayout>(R.id.rlPushNotification), false)
        }
    }

    // The video item is 225dp high; a video counts as visible when enough of that height is on screen.
    fun initScrollListener() {
        // Example: at density 3.0 the threshold is 675 px. The early return below keeps a zero
        // threshold from reaching the division in isVideoVisibleEnough.
        scrollThreshold = (225 * (context!!.resources.displayMetrics.density)).toInt()
        if (scrollThreshold <= 0) return
        requireView().findViewById<RecyclerView>(R.id.recy).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Each scroll event cancels any pending start (0) and recheck (1) messages;
                // checkPlayableVideo posts fresh ones when it runs.
                handler.removeMessages(0)
                handler.removeMessages(1)
                LogUtil.log("theScrollChanged : " , "theScrollChanged : down : $dy")
                // A video that is playing is left alone during scrolling; the range is rechecked
                // only when nothing plays or no position is held.
                if (!(playingVideoView?.isPlaying ?: false) || playingPosition == -1) {
                    checkPlayableVideo()
                }
            }
        })
    }

    val pageType = 1

    // Message "what" used to start playing a found video view.
    val playMessageWhat = 0
    /**
     * The view currently playing and its adapter position. Handler message 0 sets both, and
     * releaseVideoView clears the view and sets the position to -1.
     */
    internal var playingVideoView: IjkVideoViewNew? = null
    internal var playingPosition = 0

    /**
     * Dialog callback bound to one dynamic: click type 1, the first text, deletes it, and type 2
     * goes to onSecondText.
     */
    inner class DeleteTargetHolder (private val dynamic : Dynamic , private val position: Int) : BaseDialog.ClickTypeListener {
        override fun onClickType(type: Int) {
            if (type == 1) onFirstText() else if (type == 2) onSecondText()
        }

        fun onSecondText() {

        }

        fun onFirstText() {
            // Removes the first element equal to the dynamic rather than removing by index, then
            // redraws the whole list.
            dynamicList.remove(dynamic)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Releases the video view and stops voice playback every time the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        releaseVideoView()
        DynamicVoicePlayer.release()
        DynamicVoicePlayer.stop()
    }

    override fun onResume() {
        super.onResume()
        // Waits 500 ms for layout to settle, then looks for a video only if the fragment is marked
        // visible and nothing is playing.
        handler.postDelayed({
            if (userVisibleHint && !(playingVideoView?.isPlaying ?: false)) {
                checkPlayableVideo()
            }
        } , 500)
        EventTracker.track("999104")
        updatePushNotificationBanner()
    }

    /**
     * Becoming visible tracks the same event as onResume and schedules the same delayed check.
     * Becoming hidden releases the video and stops voice playback.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            EventTracker.track("999104")
            handler.postDelayed({
                if (!(playingVideoView?.isPlaying ?: false)) {
                    checkPlayableVideo()
                }
            } , 500)
        } else {
            releaseVideoView()
            DynamicVoicePlayer.stop()
        }
    }

    /**
     * Bound to the creating thread's looper and dispatching to VideoMessageHandler. Message what 0
     * starts a given video view, and what 1 reruns checkPlayableVideo.
     */
    internal val handler: Handler = Handler(VideoMessageHandler(this))

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued start and recheck messages and the delayed runnables, so none of them runs
        // against a destroyed fragment.
        handler.removeCallbacksAndMessages(null)
        view?.findViewById<RecyclerView>(R.id.recy)?.clearOnScrollListeners()
    }

    private var notificationManager: NotificationManagerCompat? = null

    /**
     * Whichever request pair runs, one request reports the list half and the other the state half.
     * updateLoadState therefore shows content only after both have finished.
     */
    internal fun initData() {
        view?.findViewById<StateView>(R.id.sv_state_view)?.showLoading()
        listReady = false
        stateReady = false
        followLoaded = false
        hallLoaded = false
        followPage = 0
        page = 0
        if (AppGlobals.currentUser == null) {
            openFollowChannel()
            loadHallList()
        } else {
            loadFollowList()
            loadDynamicList()
        }
    }

    /**
     * Shows the banner only when notifications are disabled for the app and the user has not
     * dismissed it (status 1). It is hidden when there is no activity.
     */
    private fun updatePushNotificationBanner() {
        val msgContext = activity
        if (msgContext == null) {
            ViewUtils.setViewVisible(view?.findViewById<RelativeLayout>(R.id.rlPushNotification), false)
        } else {
            notificationManager = NotificationManagerCompat.from(msgContext)
            if (notificationManager?.areNotificationsEnabled() == false && RedPointManager.PushSettings.getInstance().status != 1) {
                ViewUtils.setViewVisible(view?.findViewById<RelativeLayout>(R.id.rlPushNotification), true)
            } else {
                ViewUtils.setViewVisible(view?.findViewById<RelativeLayout>(R.id.rlPushNotification), false)
            }
        }
    }

    /**
     * List half checked by updateLoadState, reported by openFollowChannel or by a first
     * loadFollowList.
     */
    private var listReady = false

    /**
     * State half checked by updateLoadState, reported by loadHallList or loadDynamicList.
     */
    private var stateReady = false

    /**
     * loadFlags holds copies of the booleans, not references, so it is cleared and refilled with
     * the current values before redrawing. Any refresh or load-more animation is then ended.
     */
    fun refreshAllItems() {
        loadFlags.run {
            clear()
            add(followLoaded)
            add(hallLoaded)
            adapter.notifyDataSetChanged()
        }

        stopRefreshing()
    }

    private fun stopRefreshing() {
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishLoadMore()
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.closeHeaderOrFooter()
    }

    override fun onRefreshView() {
        initData()
    }

    /**
     * Blocks a second openFollowChannel call until the first request's onFinish clears it.
     */
    private var openingFollow = false

    private fun openFollowChannel() {
        if (openingFollow) return
        openingFollow = true
        followLoaded = false
        // With this false, the adapter's load-more callback never requests more header anchors for
        // guests.
        autoPlayEnabled = false
        val params = NSRequestParams()
        val userToken = AppGlobals.currentUser?.token
        params.put(
            "token", if (TextUtils.isEmpty(userToken)) UserBase().token else userToken
        )
        HttpClient.getInstance().request("https://api.liveshow.example/channel/main/openFollow", params, object : NSJsonCallback<CommonMessageSimpleBean>(CommonMessageSimpleBean::class.java) {
            override fun success(commonMessageSimpleBean: CommonMessageSimpleBean?, restAPI: String?) {
            }

            override fun onError(errCode: Int, message: String?) {

            }

            // The response body is ignored: success and onError do nothing, and onFinish clears
            // the guard and marks the list half ready.
            override fun onFinish() {
                openingFollow = false
                updateLoadState(listParam = true)
            }
        })
    }

    /**
     * Guest feed. Page 0 replaces dynamicList and later pages append, while anchorList is replaced
     * on every response. An error still sets hallLoaded and the state half, so the loading view
     * can end.
     */
    fun loadHallList() {
        hallLoaded = false
        val params = NSRequestParams()
        params.put("page", page)
        params.put("type", 1)
        val userToken = AppGlobals.currentUser?.token
        if (userToken != null) {
            params.put("token", userToken)
        }
        HttpClient.getInstance().request("https://api.liveshow.example/dynamic/dynamic/getHallList", params, object : NSJsonCallback<DynamicListData>(DynamicListData::class.java) {
            override fun success(`object`: DynamicListData?, message: String?) {
                if (page == 0) {
                    dynamicList.clear()
                }
                anchorList.clear()
                `object`?.anchorList?.let {
                    anchorList.addAll(it)
                }
                // page advances only when the response carries a dynamic list, even an empty one;
                // a missing list leaves the same page to be requested again.
                `object`?.dynamicList?.let { dynamicList.addAll(it); page++ }
                hallLoaded = true
                updateLoadState(stateParam = true)
            }

            override fun onError(errorCode: Int, message: String?) {
                hallLoaded = true
                updateLoadState(stateParam = true)
            }
        })
    }

    /**
     * Picks the video to play for the visible range. It first schedules a what-1 recheck 2 seconds
     * out. A held view still in range and visible enough is kept if it is playing, restarted from
     * its dynamic's URL if it has stopped, or released otherwise. A view out of range is released,
     * and the range is then searched for another. The number passed to searchPlayableVideo only
     * tags log lines with the branch that led there.
     */
    fun checkPlayableVideo() {
        handler.removeMessages(0)
        handler.removeMessages(1)
        if (dynamicList.isNullOrEmpty()) return
        val firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition()
        LogUtil.log("theStateChanged : " , "top : $firstVisibleItem , bot : $lastVisibleItem")
        val obtain = Message.obtain()
        obtain.what = 1
        obtain.arg1 = firstVisibleItem
        obtain.arg2 = lastVisibleItem
        // Message 1 calls back into this method while nothing plays, so this recheck repeats every
        // 2 seconds until a video is playing or the list is empty.
        handler.sendMessageDelayed(obtain , 2000)
        playingVideoView?.let {
            // Only a held view whose position still lies between the first and last visible items
            // is reconsidered; any other held view falls through and is released below.
            if (playingPosition >= firstVisibleItem && playingPosition <= lastVisibleItem) {
                if (isVideoVisibleEnough(it)) {
                    if (playingVideoView?.isPlaying == true) {
                        DynamicVoicePlayer.stop()
                        LogUtil.log("theStateChanged : result : ", "原来的视频还可以正常播放")
                        return
                    } else {
                        // Positions are adapter positions, so the URL comes from the dynamic one
                        // index lower. Example: playingPosition 3 reads dynamicList[2].
                        if (playingPosition >= 0 && playingPosition < dynamicList.size + 1) {
                            LogUtil.log("theStateChanged : result : ", "原来的视频还可以正常播放 , stop")
                            DynamicVoicePlayer.stop()
                            val proxy = NineShowApplication.getProxy()
                            playingVideoView?.run {
                                setRender(1);
                                if(!TextUtils.isEmpty(dynamicList.get(playingPosition-1).shortvideo?.videoUrl)){
                                    setVideoPath(proxy.getProxyUrl(dynamicList.get(playingPosition-1).shortvideo?.videoUrl))
                                    start();
                                    this.visibility = View.VISIBLE
                                    setOnCompletionListener(completionListener)
                                }
                            }
                        } else {
                            releaseVideoView()
                            searchPlayableVideo(firstVisibleItem, lastVisibleItem, 1)
                        }
                    }
                } else {
                    releaseVideoView()
                    searchPlayableVideo(firstVisibleItem, lastVisibleItem, 2)
                }
                return
            }
        }
        // A held view outside the visible range is released before the search.
        playingVideoView?.let {
            releaseVideoView()
        }
        searchPlayableVideo(firstVisibleItem, lastVisibleItem,3)
    }

    /**
     * Cancels any pending start, then hides, stops, releases and detaches the held view and resets
     * playingPosition to -1. When no view is held, only the cancel happens. It runs before another
     * video starts and whenever the fragment pauses or is hidden.
     */
    internal fun releaseVideoView() {
        handler.removeMessages(playMessageWhat)
        playingVideoView?.run {
            visibility = View.GONE
            setOnCompletionListener(null)
            stopPlayback()
            release(true)
            setRender(0)
            suspend()
            stopBackgroundPlay()
            playingVideoView = null
            playingPosition = -1
        }
    }

    /**
     * A single instance that holds the fragment weakly and loops the finished video from the
     * start.
     */
    internal val completionListener: IMediaPlayer.OnCompletionListener = VideoCompletionListener(this)

    /**
     * getLocalVisibleRect gives the part of the view that is on screen, in the view's own
     * coordinates. The view passes when its visible height is over two-thirds of scrollThreshold
     * and its visible bottom lies between 0 and scrollThreshold. Example with 675 px: a rect from
     * 200 to 675 is 475 px, a rate of about 0.70, so it passes; one from 300 to 675 is 375 px,
     * about 0.56, so it fails.
     */
    private fun isVideoVisibleEnough(ivvn: IjkVideoViewNew?): Boolean {
        if (ivvn == null) return false
        val rectView = Rect()
        ivvn.getLocalVisibleRect(rectView)
        val heightPx = (rectView.bottom - rectView.top) * 1.0f
        val rate = heightPx / scrollThreshold
        LogUtil.log("theStateChanged : rectView : " , "height : $scrollThreshold , bot : ${rectView.bottom} , top : ${rectView.top}")
        return rectView.bottom in 0..scrollThreshold && rate > 0.6666667f
    }

    // Item 0 is the header, so adapter position pos maps to dynamicList[pos - 1].
    private fun searchPlayableVideo(
        top: Int,
        bot: Int,
        number: Int
    ) {
        LogUtil.log("theStateChanged : result : ", "寻找可以播放的视频 , number -> $number")
        // Gives up when either end of the visible range falls outside the header plus the list, or
        // when top is not below bot.
        if (top < 0 || top >= dynamicList.size + 1 || bot < 0 || bot >= dynamicList.size + 1 || top >= bot) return
        var pos = top
        while (pos <= bot) {
            // Position 0 is the header and has no dynamic, so it is skipped.
            if (pos - 1 < 0) {
                pos ++
                continue
            }
            val dynamic = dynamicList[pos -1]
            // Only dynamics of type 10 are checked for a video view.
            if (dynamic.type != 10) {
                pos ++
                continue
            } else {
                // Ends the whole search if a matching position has no laid-out view.
                val itemView = mLinearLayoutManager.findViewByPosition(pos) ?: return
                val ivvn = itemView.findViewById<IjkVideoViewNew>(com.ixvavel.miyu.R.id.ijkPlayerView)
                if (ivvn == null || !isVideoVisibleEnough(ivvn)) {
                    pos ++
                    continue
                } else {
                    val msg = Message.obtain()
                    msg.what = 0
                    msg.obj = ivvn
                    msg.arg1 = pos
                    // Schedules the first video that is visible enough to start after one second
                    // through message 0; any scroll in between cancels it.
                    handler.sendMessageDelayed(msg, 1000)
                    LogUtil.log("theStateChanged : result : ", "找到可以播放的 video ... pos -> $pos ... number -> $number")
                    return
                }
            }
        }
        // Reached only after scanning past bot without finding a video, so any held video is
        // released.
        if (pos == bot + 1) {
            releaseVideoView()
            LogUtil.log("theStateChanged : result : ", "未找到可以播放的 video view , number -> $number")
        }
    }

    /**
     * Signed-in feed of followed dynamics. Page 0 replaces dynamicList, and anchors in the
     * response are appended after dropping uids already present. Success and error both set
     * followLoaded, report the state half and close the refresh header or footer.
     */
    internal fun loadDynamicList() {
        val params = NSRequestParams()
        params.put("page", page)
        val userToken = AppGlobals.currentUser?.token
        if (userToken != null) {
            params.put("token", userToken)
        }
        HttpClient.getInstance().request("https://api.liveshow.example/dynamic/dynamic/getFollowDynamicList", params, object : NSJsonCallback<DynamicListData>(DynamicListData::class.java) {
            override fun success(`object`: DynamicListData?, message: String?) {
                if (page == 0) {
                    dynamicList.clear()
                }
                `object`?.let {
                    // Runs before the append so anchors already in the header, for example from
                    // loadFollowList, are not added twice.
                    filterDuplicateAnchors(it.anchorList)
                    it.anchorList?.let { anchors -> anchorList.addAll(anchors) }
                    it.dynamicList?.let { dynamics -> dynamicList.addAll(dynamics); page ++ }
                }
                followLoaded = true
                updateLoadState(stateParam = true)
                view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.closeHeaderOrFooter()
            }

            override fun onError(errCode: Int, message: String?) {
				LogUtil.log(
					"#############",
					String.format("%d,%s", errCode, message)
				)
                followLoaded = true
                updateLoadState(stateParam = true)
                view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.closeHeaderOrFooter()
            }
        })
    }

    /**
     * Removes from the incoming list every anchor whose uid matches one already in anchorList.
     * Matches are collected first, so neither loop modifies a list it is iterating. Example:
     * existing uids a and b with incoming b and c leaves only c.
     */
    private fun filterDuplicateAnchors(anchors : MutableList<AnchorInfo>?) {
        if (anchorList.isEmpty() || anchors.isNullOrEmpty()) return
        val list = ArrayList<AnchorInfo>()
        anchorList.forEach {
            anchors.forEach {anchorInfo ->
                if (TextUtils.equals(it.uid, anchorInfo.uid)) {
                    list.add(anchorInfo)
                }
            }
        }
        if (list.isEmpty()) return
        list.forEach {
            anchors.remove(it)
        }
    }

    /**
     * Page counter for the header anchors fetched by loadFollowList; initData resets it to 0.
     */
    private var followPage = 0
    /**
     * Blocks overlapping loadFollowList calls until that request's onFinish clears it.
     */
    private var followRequesting = false

    // The list is shown only once both parallel requests have reported back.
    fun updateLoadState(listParam : Boolean? = null , stateParam : Boolean? = null) {
        // A null argument leaves that half unchanged, so each caller reports only its own half.
        if (listParam != null) {
            listReady = listParam
        }
        if (stateParam != null) {
            stateReady = stateParam
        }
        // Once both halves are true, any later call redraws again; they stay true until initData
        // resets them.
        if (listReady && stateReady) {
            refreshAllItems()
            view?.findViewById<StateView>(R.id.sv_state_view)?.showContent()
            // After 500 ms it clears pending video messages and sends an immediate recheck (what
            // 1) when there are dynamics.
            handler.postDelayed({
                handler.removeMessages(0)
                handler.removeMessages(1)
                if (dynamicList.isNotEmpty()) {
                    handler.sendEmptyMessage(1)
                }
            }, 500)
        }
    }

    /**
     * Passes payload 100 so the adapter can rebind only part of the header row at position 0.
     */
    private fun notifyFirstItemChanged() {
        adapter.notifyItemChanged(0, 100)
    }


    /**
     * Holds the fragment weakly, so queued messages do not keep it alive. Every message is
     * consumed by returning true, and messages are ignored once the fragment is gone.
     */
    private class VideoMessageHandler (fragment: ListItemFragment) : Handler.Callback {

        private var reference: WeakReference<ListItemFragment>? = null

        init{
            reference = WeakReference(fragment)
        }

        override fun handleMessage(msg: Message): Boolean {
            val fragment = reference?.get() ?: return true
            when(msg.what) {
                0 -> {
                    // Message 0 carries the view in obj and the adapter position in arg1. The URL
                    // is read again at delivery, and the message is dropped when the position no
                    // longer maps into dynamicList or the URL is empty.
                    val videoView = msg.obj as? IjkVideoViewNew ?: return true
                    val position = msg.arg1
                    if (position - 1 < 0 || position - 1 >= fragment.dynamicList.size) return true
                    val videoUrl = fragment.dynamicList[position - 1].shortvideo?.videoUrl
                    if (TextUtils.isEmpty(videoUrl)) return true
                    val proxy = NineShowApplication.getProxy()
                    videoView.run {
                        setRender(1)
                        setVideoPath(proxy.getProxyUrl(videoUrl))
                        start()
                        visibility = View.VISIBLE
                        setOnCompletionListener(fragment.completionListener)
                    }
                    // The view and position are recorded only after playback starts, so
                    // checkPlayableVideo then treats the view as held.
                    fragment.playingPosition = position
                    fragment.playingVideoView = videoView
                }
                1 -> {
                    // Repeats the scroll listener's condition before rechecking.
                    if (!(fragment.playingVideoView?.isPlaying ?: false) || fragment.playingPosition == -1) {
                        fragment.checkPlayableVideo()
                    }
                }
            }
            return true
        }
    }

    private class VideoCompletionListener (fragment: ListItemFragment) : IMediaPlayer.OnCompletionListener {

        private var reference: WeakReference<ListItemFragment>? = null

        init{
            reference = WeakReference(fragment)
        }

        override fun onCompletion(mp: IMediaPlayer?) {
            val fragment = reference?.get() ?: return
            LogUtil.log("theStateChanged : ", "视频播放完成 . position -> ${fragment.playingPosition}")
            fragment.playingVideoView?.run {
                // Restarts the fragment's held view from the beginning, not the player passed to
                // this callback.
                seekTo(0)
                start()
            }
        }
    }

    /**
     * Starts true and is set false by openFollowChannel; the adapter's load-more callback requires
     * it.
     */
    internal var autoPlayEnabled = true

    /**
     * Builds a bottom dialog with only the first text, in red, and hands clicks to a
     * DeleteTargetHolder for this dynamic.
     */
    private fun showDeleteDialog(position: Int, dynamic: Dynamic) {
        CurrencyBottomDialog.create(context)
                .setFirstText("删除")
                .setFirstTextColor("#E82929")
                .setSecondHideView()
                .setOnClickCallback(DeleteTargetHolder(dynamic , position))
    }

    /**
     * Loads header anchors for signed-in users. A first load replaces anchorList and reports the
     * list half, even on error. A load-more appends and redraws only the header row. followPage
     * advances only when the page has anchors.
     */
    private fun loadFollowList(isLoadMore: Boolean = false) {
        if (followRequesting) return
        followRequesting = true
        val params = NSRequestParams()
        params.put("page", followPage)
        params.put("type", 1)
        // uid is sent only when a user is signed in.
        AppGlobals.currentUser?.uid?.let {
            params.put("uid", it)
        }
        HttpClient.getInstance().request("https://api.liveshow.example/dynamic/videoshort/followList", params, object : NSJsonCallback<AnchorListResult>(AnchorListResult::class.java) {
            override fun success(`object`: AnchorListResult?, restAPI: String?) {
                val list = `object`?.anchorInfoList
                if (!isLoadMore) {
                    anchorList.clear()
                }
                if (!list.isNullOrEmpty()) {
                    anchorList.addAll(list)
                    followPage ++
                }
                if (isLoadMore) {
                    notifyFirstItemChanged()
                } else {
                    updateLoadState(listParam = true)
                }
            }

            override fun onError(errCode: Int, message: String?) {
                LogUtil.log("ListItemFragment" , "loadFollowList : error : $message")
                if (!isLoadMore) {
                    updateLoadState(listParam = true)
                }
            }

            override fun onFinish() {
                followRequesting = false
            }
        })
    }
}
