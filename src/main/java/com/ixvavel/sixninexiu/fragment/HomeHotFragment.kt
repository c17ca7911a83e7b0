/*
 * Home hot-list tab that requests category, banner and card-room data together through
 * HomeHotHelper and shows them in a two-column grid once all three requests have reported back.
 * The raw category result stays in categoryInfo, which random-room opening and channel navigation
 * read. A Gson deep copy is rearranged, extended by paging and kept in tempInfo, and that copy
 * feeds the adapter's homeInfos list. A Handler timer reloads everything 120 s after the last
 * successful category load, and visibility and lifecycle changes stop or restart it. A
 * pull-to-refresh inside that window reloads only card rooms, and broadcasts drive double-tap
 * refresh, random rooms, new-user icon state and duration counters.
 */
package com.ixvavel.sixninexiu.fragment

import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.adapter.HomeHotAdapter
import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.HomeInfo
import com.ixvavel.sixninexiu.bean.HomeTagInfo
import com.ixvavel.sixninexiu.bean.MoreTypeResultInfo
import com.ixvavel.sixninexiu.broadcast.BroadcastManager
import com.ixvavel.sixninexiu.common.stats.EventTracker
import com.ixvavel.sixninexiu.common.util.HomeHotHelper
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.common.util.NetworkUtil
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager
import com.ixvavel.sixninexiu.constant.EnterFrom
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.NewUserCutDownView
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.ViewUtils
import com.ixvavel.sixninexiu.view.WrapContentGridLayoutManager
import com.tencent.bugly.crashreport.CrashReport
import java.util.ArrayList
import java.util.Random

/**
 * Also acts as the StateView refresh listener, so tapping the empty or no-network state reruns the
 * whole first load through onRefreshView.
 */
class HomeHotFragment : BaseFragment(), StateView.OnRefreshListener {

    companion object {
        /**
         * Argument key read once by positionLazy; onReceive compares that position with the
         * broadcast's current_index to decide whether a double tap targets this tab.
         */
        const val PAGE_POSITION_KEY = "page_position"
        const val NEW_USER_CUT_NEED_SHOW_KEY = "new_user_cut_need_show"
        const val TAG = "HomeHotFragment"
        const val TAG_PROCESS = "tag_process"
    }

    private var dialog: Dialog? = null

    /**
     * Gate flags for the three first-load requests: updateFinishState builds the page only when
     * all three are true, and the failure callbacks set them as well, so an error does not keep
     * the gate shut.
     */
    private var categoryFinish = false
    private var bannerFinish = false
    private var cardFinish = false

    private var hotAdapter: HomeHotAdapter? = null

    /**
     * 快速返回 倒计时结束 刷新界面 , 保证在可见状态
     */

    private var liveStartTime: Long = 0
    /**
     * Last values passed to updateRefreshTimer; the refresh timer runs and a visible span is
     * measured only while both are true.
     */
    private var isVisible = false
    private var isResumed = false


    private var bannerInfo: AdvertiseResultInfo? = null
    private var tagInfo: HomeTagInfo? = null
    /**
     * Unprocessed category result; loadCardRoom(false) and updateFinishState write card rooms into
     * it before cacheCategoryInfo copies it.
     */
    private var categoryInfo: MoreTypeResultInfo? = null  // 后续处理过
    private var hotInfo: MoreTypeResultInfo? = null
    private var cardRoomInfo: MoreTypeResultInfo? = null
    /**
     * Processed copy that refreshHomeList renders and loadHotMore appends to; every
     * cacheCategoryInfo call replaces it, which drops any pages appended earlier.
     */
    private var tempInfo: MoreTypeResultInfo? = null    // Gson 复制原始数据
    /**
     * Next hot page to request; reset to 1 by category and card-room reloads, because those lead
     * to tempInfo being rebuilt without the appended pages.
     */
    private var pageIndex = 1


    /**
     * Null when the fragment has no arguments; otherwise the stored position, defaulting to 0.
     */
    private val positionLazy: Int? by lazy<Int?> {
        arguments?.getInt(PAGE_POSITION_KEY, 0)
    }

    /**
     * The same instance is handed to HomeHotAdapter, so refreshHomeList must change its contents
     * in place instead of assigning a new list.
     */
    private val homeInfos = ArrayList<HomeInfo>()

    /**
     * 定时刷新 handler & runnable
     */
    private val handler = Handler()
    /**
     * Posted on handler by loadCategory and updateRefreshTimer; every post is preceded by
     * removeCallbacks, so no earlier pending copy is left behind.
     */
    private val refreshRunnable = HomeHotRefreshRunnable(this)


    /**
     * 首页刷新间隔 120 s  , 切换界面之前离开界面时间超过这个间隔也是直接刷新
     */
    private val REFRESH_INTERVAL = 120 * 1000L


    /**
     * 记录上一次全部刷新时间,如果(当前时间 - 上次全部刷新时间 > REFRESH_INTERVAL) 点击刷新才真实刷新
     */
    private var lastRefreshTime = System.currentTimeMillis()

    /**
     * Shared counter map; this fragment writes the Live_Hot_01 key and the Live_Hot_10 to
     * Live_Hot_12 keys.
     */
    private val hotCountMap = EventCounters.liveCounts


    fun getDialog(): Dialog? {
        return dialog
    }

    fun setDialog(dialog: Dialog?) {
        this.dialog = dialog
    }

    fun getPagePosition(): Int? {
        return this.positionLazy
    }

    /**
     * Rebuilds tempInfo from categoryInfo with a JSON round trip, so the processing below never
     * touches categoryInfo. If serialization throws, tempInfo keeps its previous value and is
     * still processed.
     */
    private fun cacheCategoryInfo() {
        if (categoryInfo != null) {
            if (categoryInfo!!.data != null) {
                try {
                    // categoryInfo -> tempInfo
                    val gson = Gson()
                    val json = gson.toJson(categoryInfo)
                    tempInfo = gson.fromJson(json, MoreTypeResultInfo::class.java)
                } catch (e: Exception) {
                    LogUtil.log(TAG, "原始数据 -> 临时数据 通过 Gson 序列化失败 : " + e.message)
                }

                // 数据缓存完成再做处理
                if (tempInfo != null && tempInfo!!.data != null) {
                    // The result of arrangeAnchors is not assigned, so any change it makes lands
                    // in tempInfo itself; categoryInfo stays as fetched because tempInfo is a
                    // separate copy.
                    try {
                        // 后续所有数据均为处理完成的缓存数据
                        HomeHotHelper.arrangeAnchors(tempInfo!!)
                    } catch (e: IndexOutOfBoundsException) {
                        // Index errors are reported to the crash reporter as a caught exception,
                        // and tempInfo keeps whatever state processing reached.
                        val th = Throwable("首页数据处理错误  记录---------------")
                        CrashReport.postCatchedException(th)
                    }
                }
            }
        }
    }

    /**
     * Replaces categoryInfo with the result of HomeHotHelper.shuffleAnchors. It is called only on
     * the partial card-room refresh, before cacheCategoryInfo.
     */
    private fun trimCategoryInfo() {
        if (categoryInfo != null && categoryInfo!!.data != null) {
            categoryInfo = HomeHotHelper.shuffleAnchors(categoryInfo!!)
        }
    }

    /**
     * bannerFinish is left as is, so after a completed first load only category and card room are
     * fetched again. The gate reopens when both reply, and the earlier banner data is reused.
     */
    internal fun reloadAll() {
        cardFinish = false
        categoryFinish = cardFinish
        loadCategory()
        loadCardRoom(true)
    }

    /**
     * Ends both the load-more footer and the refresh header, so one call serves paging as well as
     * pull-to-refresh.
     */
    private fun finishLoading() {
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishLoadMore()
        view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.closeHeaderOrFooter()
    }


    // 轮播
    private fun loadBanner() {

        // Both outcomes mark the banner step done. On error bannerInfo keeps its previous value,
        // possibly null, and the page is built without new banner data.
        HomeHotHelper.fetchAdvertise({ bannerInfo ->
            this.bannerInfo = bannerInfo
            updateFinishState(null, true, null)
            LogUtil.log(
                TAG, "轮播数据 : " + if (bannerInfo.data != null)
                    bannerInfo.data!!.size.toString()
                else
                    "轮播数据为空"
            )
        }, { code, msg ->
            updateFinishState(null, true, null)
            LogUtil.log(TAG, "轮播加载 error : $code , ${msg ?: "网络错误"}")
        })
    }


    // 热门分类
    private fun loadCategory() {
        // Paging restarts with every category reload.
        pageIndex = 1

        HomeHotHelper.fetchMainData({ allCategoryInfo ->
            categoryInfo = allCategoryInfo

            LogUtil.log(
                TAG, "所有分类数据热门分类 : " + if (allCategoryInfo.data != null && allCategoryInfo.data.hot != null)
                    allCategoryInfo.data.hot.size
                else
                    "热门数据为空"
            )
            // Marks the category step done; if card room and banner have already finished, this
            // call builds the page.
            updateFinishState(true, null, null)
            finishLoading()

            // 启动倒计时刷新
            with(handler) {
                // Restarts the 120 s countdown and stamps lastRefreshTime, which onManualRefresh
                // and updateRefreshTimer measure against. The failure path does neither, so the
                // old timestamp remains.
                removeCallbacks(refreshRunnable)
                postDelayed(refreshRunnable, REFRESH_INTERVAL)
            }
            lastRefreshTime = System.currentTimeMillis()
        }, { code, msg, banUniversalBean ->
            LogUtil.log(TAG, "所有分类数据 error : $code , ${msg ?: "网络错误"}")
            updateFinishState(true, null, null)
            finishLoading()

            // A ban result shows the ban dialog on the UI thread instead of an empty or no-network
            // state.
            if (banUniversalBean != null) {
                activity?.runOnUiThread(BanDialogRunnable(this, banUniversalBean))
            } else {
                // Otherwise the state view separates an empty result on a working network from
                // having no network; the no-network case also shows a toast.
                if (NetworkUtil.isNetworkAvailable()) {
                    view?.findViewById<StateView>(R.id.sv_state_view)
                        ?.showEmpty(context?.resources?.getString(R.string.sv_show_no_anchor))
                } else {
                    ToastUtil2.show(getString(R.string.request_no_network))
                    view?.findViewById<StateView>(R.id.sv_state_view)
                        ?.showNoNetwork(context?.resources?.getString(R.string.empty_no_network))
                }
            }
        })


    }

    // 标签
    private fun loadTags() {
        HomeHotHelper.fetchHomeTags({ labelInfo ->
            tagInfo = labelInfo
            LogUtil.log(
                TAG,
                "标签数据 : " + if (labelInfo.data != null) labelInfo.data!!.size.toString() else "标签数据为空"
            )

        }, { code, msg ->
            LogUtil.log(TAG, "标签加载 error : $code , ${msg ?: "网络错误"}")
        })
    }


    // 热门分类分页
    internal fun loadHotMore() {
        // Requests page pageIndex of hot rooms and appends it only to tempInfo. categoryInfo keeps
        // its own hot list, so random-room picks and channel lists do not see paged rooms.
        HomeHotHelper.fetchHotRoom(pageIndex, { hotMoreInfos ->
            hotInfo = hotMoreInfos

            LogUtil.log(
                TAG, "热门分类分页数据 : $pageIndex , " + if (hotInfo != null
                    && hotInfo!!.data != null
                    && hotInfo!!.data.hot != null
                ) {
                    hotInfo!!.data.hot.size.toString()
                } else {
                    "热门分类分页加载为空"
                }
            )


            // If tempInfo or its hot list is null, the new page is not appended, but pageIndex
            // still advances below.
            val data = hotMoreInfos.data
            data?.let {
                it.hot?.let { newList ->
                    tempInfo?.data?.hot?.addAll(newList)
                }
            }

            // Advances only on a non-empty page. From pageIndex 1, a page of 10 rooms moves it to
            // 2. An empty page leaves it at 1, so the next load-more asks for the same page.
            if (hotInfo != null && hotInfo!!.data != null && hotInfo!!.data.hot != null) {
                if (hotInfo!!.data.hot.size > 0) {
                    pageIndex++
                }
            }
            // Rebuilds homeInfos from tempInfo, which now holds the appended page.
            refreshHomeList()

            finishLoading()

        }, { code, msg ->

            finishLoading()

            LogUtil.log(TAG, "热门分类分页加载 error : $code , ${msg ?: "网络错误"}")
        })
    }


    // 内容创造营
    private fun loadCardRoom(allLoad: Boolean) {
        // allLoad true means this call is part of a full load and only feeds the gate. false means
        // a partial refresh that is applied immediately.
        pageIndex = 1
        HomeHotHelper.fetchUseCardRoom(null, { cardRefreshInfos ->

            cardRoomInfo = cardRefreshInfos

            LogUtil.log(
                TAG, "内容创造营刷新 : " +
                        if (cardRoomInfo != null && cardRoomInfo!!.data != null && cardRoomInfo!!.data.useCardRoom != null) {
                            cardRoomInfo!!.data.useCardRoom.size.toString()
                        } else {
                            "内容创造营刷新加载为空"
                        }
            )


            if (allLoad) {
                updateFinishState(null, null, true)
            } else {

                // The order matters. Card rooms go into categoryInfo, trim replaces categoryInfo,
                // cacheCategoryInfo copies the result into tempInfo, and only then does
                // refreshHomeList render tempInfo; rendering before caching would show the
                // previous copy.
                categoryInfo?.data?.useCardRoom = cardRefreshInfos.data?.useCardRoom
                trimCategoryInfo()
                cacheCategoryInfo()
                refreshHomeList()
                finishLoading()
            }

        }, { code, msg ->

            if (allLoad) {
                // Marks card room done even on failure so a full load is not blocked; cardRoomInfo
                // keeps its previous value and updateFinishState merges that.
                updateFinishState(null, null, true)
            }
            finishLoading()

            LogUtil.log(TAG, "内容创造营刷新 error : $code , ${msg ?: "网络错误"}")
        })
    }


    /**
     * Chooses between a full and a partial reload by time since the last successful category load.
     * With the last load at t=0, a pull at 90 s gives 90000 ≤ 120000 and reloads card rooms only.
     * A pull at 130 s removes the pending timer and reloads everything.
     */
    internal fun onManualRefresh() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastRefreshTime > REFRESH_INTERVAL) {
            // 可刷新
            LogUtil.log(TAG_PROCESS, "------------  手动刷新 : 倒计时完成,刷新数据")
            handler.removeCallbacks(refreshRunnable)
            reloadAll()
        } else {
            // 刷新卡片房数据
            LogUtil.log(TAG_PROCESS, "------------  手动刷新 : 倒计时未完成,刷新卡片房数据")
            loadCardRoom(false)
        }
    }

    /**
     * 快速返回 全局处理随机房间
     */
    private fun openRandomRoom() {
        // Picks from categoryInfo's recommend list, falls back to its hot list when recommend is
        // missing or empty, and does nothing when both are empty.
        var recommendAll: ArrayList<AnchorInfo>? =
            if (categoryInfo != null && categoryInfo!!.data != null) {
                categoryInfo!!.data.recommend
            } else {
                null
            }

        if (recommendAll == null || recommendAll.isEmpty()) {
            recommendAll = categoryInfo?.data?.hot
        }

        if (recommendAll != null && recommendAll.isNotEmpty()) {
            // Uniform pick: with 8 anchors, nextInt(8) gives an index from 0 to 7.
            val anchorInfo = recommendAll[Random().nextInt(recommendAll.size)]
            anchorInfo.setEnterFrom(EnterFrom.HOME_RANDOM)
            RoomNavigator.openLiveRoom(context, anchorInfo)
        }
    }

    /**
     * Shows the shared loading dialog, then requests the recommended video list with 0 and hands
     * this fragment to the callback.
     */
    private fun loadLiveList() {
        showLoading(true)
        AnchorRequestManager.getInstance().requestVideoRecommend(0, VideoRecommendCallback(this))
    }


    /**
     * Combines the processed copy with tag and banner data. The callback replaces the contents of
     * homeInfos in place, because the adapter holds that same list.
     */
    private fun refreshHomeList() {
        HomeHotHelper.combineHomeData(this.tempInfo, this.tagInfo, this.bannerInfo, { it ->
            homeInfos.clear()
            homeInfos.addAll(it)
            hotAdapter?.notifyDataSetChanged()
        })
    }

    /**
     *  初始化数据
     *
     */
    private fun initData() {

        // Starts all three gated requests; the state view stays in loading until updateFinishState
        // shows content.
        view?.findViewById<StateView>(R.id.sv_state_view)?.showLoading()

        loadCategory()
        loadCardRoom(true)
        loadBanner()
    }

    /**
     *   初始化View
     */
    private fun initView() {
        // Builds the two-column grid and binds the adapter to homeInfos, then wires refresh,
        // load-more, state-view and adapter callbacks.
        this.requireView().findViewById<RecyclerView>(R.id.hotRecy).layoutManager =
                WrapContentGridLayoutManager(context, 2)
        this.hotAdapter = HomeHotAdapter(homeInfos)
        this.hotAdapter!!.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.hotRecy))

        // 刷新 LoadMore
        this.requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshListener(RefreshListener(this))
        this.requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnLoadMoreListener(LoadMoreListener3(this))
        // The no-argument adapter callback loads the recommended live list, and positionCallback
        // forwards a click type to handleClick.
        this.hotAdapter?.noArgCallback = { this.loadLiveList() }


        this.requireView().findViewById<StateView>(R.id.sv_state_view)
            ?.setOnRefreshListener(this)    //没有主播去逛逛

        this.hotAdapter?.positionCallback = { clickType ->

            handleClick(clickType)
        }

        // Sizes the user area with the width and height that ViewUtils computes from the context.
        val userConstraint =
            this.requireView().findViewById<ConstraintLayout>(R.id.userConstraint)
        val layoutParams = userConstraint.layoutParams
        layoutParams.width = ViewUtils.getUserLayoutWidth(context)
        layoutParams.height = ViewUtils.getUserLayoutHeight(context)
        userConstraint.layoutParams = layoutParams


        this.requireView().findViewById<NewUserCutDownView>(R.id.newUserCutDownView)
            ?.let { newUserCutDownView ->

                newUserCutDownView.setOnNewUserClick {
                    // A logged-out user is sent to login with request code 1001. A logged-in user
                    // gets the hot icon hidden and a broadcast that asks for the new-user dialog.
                    if (AppGlobals.currentUser == null && activity != null) {
                        EventTracker.onEvent("999175")
                        RoomNavigator.toLogin(
                            activity, 1001
                        )
                    } else {
                        view?.findViewById<NewUserCutDownView>(R.id.newUserCutDownView)
                            ?.hideHotIcon()
                        EventTracker.onEvent("999174")
                        BroadcastManager.getInstance().sendBroadcast("action_new_user_show_dialog_event")
                    }
                }

            }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ns_hot_new_fragment, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground stops the timer and closes the current visible span.
        updateRefreshTimer(null, false)
    }

    override fun onReceive(action: String?, type: Int, data: Bundle?) {
        super.onReceive(action, type, data)
        action?.also {
            when (action) {
                "action_main_page_double_click" ->
                    // 判断当前index和是否为快速返回所在界面
                    if (!ClickUtil.isFastClick()) {
                        // A missing index becomes -1, which cannot equal the default position of
                        // 0; a fragment without arguments has a null position and never matches.
                        val index = data?.getInt("current_index", -1) ?: -1
                        val position = getPagePosition()
                        if (position != null && index == position) {
                            LogUtil.log(TAG_PROCESS, " --->   双击刷新")
                            view?.findViewById<RecyclerView>(R.id.hotRecy)
                                ?.smoothScrollToPosition(0)
                            view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                                ?.autoRefresh()
                        }
                    }

                /**
                 * 新手房交友活动
                 */
                "action_new_user_show_hot_icon_event" -> view?.findViewById<NewUserCutDownView>(
                    R.id.newUserCutDownView
                )
                    ?.showHotIcon()

                "action_new_user_dismiss_hot_icon_event" -> view?.findViewById<NewUserCutDownView>(
                    R.id.newUserCutDownView
                )
                    ?.hideHotIcon()

                "com.nineshow.logout" -> view?.findViewById<NewUserCutDownView>(R.id.newUserCutDownView)
                    ?.setTimeWhenLoginOut("退出登录")

                "action_teens_contenttalent_useroom" -> {
                    // Drops the pending timer before the full reload; the reload's category
                    // success posts a new one.
                    handler.removeCallbacks(refreshRunnable)
                    // 内容创造营成功 , 全量刷新
                    reloadAll()
                }
                "action_tdup_liveduation" -> {
                    // Same duration handling as the hidden branch of updateRefreshTimer: a stored
                    // start stamp becomes elapsed milliseconds.
                    if (liveStartTime > 0) liveStartTime = System.currentTimeMillis() - liveStartTime
                    // Spans of 1000 ms or less are not recorded. An existing Live_Hot_01 entry is
                    // kept as is; otherwise elapsed whole seconds are stored, e.g. 4700 ms gives
                    // 4.
                    if (liveStartTime > 1000) {
                        val liveCount = (hotCountMap["Live_Hot_01"]
                            ?: (liveStartTime / 1000).toInt())
                        hotCountMap.put("Live_Hot_01", liveCount)
                    }
                    // Reset so that a later visible period starts a new measurement.
                    liveStartTime = 0
                }

                "action_random_openliveroom",
                "action_new_user_open_random_room" ->
                    // 快速返回 做处理
                    openRandomRoom()


            }
        }
    }


    /**
     * Resets all three gate flags, the banner included, so the page is rebuilt only after a
     * complete new load.
     */
    override fun onRefreshView() {
        updateFinishState(false, false, false)
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Coming back either reloads, when more than 120 s have passed, or reposts the timer for
        // the time that remains.
        updateRefreshTimer(null, true)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initView runs first so the adapter and listeners exist before any data callback arrives.
        initData()

        LogUtil.log(TAG_PROCESS, "------------  数据初始化")
    }

    /**
     * Adds the eight actions that onReceive switches on.
     */
    override fun setBroadcastFilter(filter: IntentFilter?) {
        super.setBroadcastFilter(filter)
        filter?.let {
            it.addAction("action_main_page_double_click")
            it.addAction("action_teens_contenttalent_useroom")
            it.addAction("action_random_openliveroom")

            it.addAction("action_tdup_liveduation")

            it.addAction("action_new_user_show_hot_icon_event")
            it.addAction("action_new_user_dismiss_hot_icon_event")
            it.addAction("com.nineshow.logout")
            it.addAction("action_new_user_open_random_room")
        }
    }

    override fun setUserVisibleHint(be: Boolean) {
        super.setUserVisibleHint(be)
        // The visibility hint drives the timer alongside onResume and onPause.
        updateRefreshTimer(be, null)
    }

    /**
     * Creates the loading dialog once and reuses it; both branches do nothing while the fragment
     * has no activity.
     */
    internal fun showLoading(isShow: Boolean) {
        activity?.also { activity ->
            if (isShow) {
                if (dialog == null) {
                    dialog = RoomNavigator.createLoadingDialog(activity, "正在加载...", false)
                }
                dialog?.show()
            } else {
                // Dismisses only while the activity is alive and the dialog is showing; the dialog
                // object is kept for the next show.
                if (!activity.isFinishing && dialog != null && dialog!!.isShowing) {
                    dialog?.dismiss()
                }
            }
        }
    }


    /**
     * Maps click types 5, 6 and 7 to channel types 0, 2 and 4, picks the matching list and opens
     * the channel page in SubPageActivity.
     */
    private fun handleClick(clickType: Int) {
        var channelType = -1
        var list: ArrayList<AnchorInfo>? = ArrayList()
        var countType: String? = null
        LogUtil.log(TAG_PROCESS, "clickType : $clickType")
        when (clickType) {
            5 -> {
                channelType = 0
                list = if (categoryInfo != null && categoryInfo!!.data != null) {
                    categoryInfo!!.data.recommend
                } else {
                    null
                }
                EventTracker.onEvent("91118")
                countType = "Live_Hot_10"
            }

            /**
             * 官方推荐房
             */
            6 -> {
                channelType = 2
                list = if (categoryInfo != null && categoryInfo!!.data != null) {
                    categoryInfo!!.data.newRecommend
                } else {
                    null
                }
                EventTracker.onEvent("91119")
                countType = "Live_Hot_11"
            }

            /**
             * 免费第一现场
             */
            7 -> {
                // No list is chosen here, so the initial empty list stays non-null and the channel
                // page opens without table01.
                channelType = 4
                EventTracker.onEvent("91120")
                countType = "Live_Hot_12"
            }

        }
        countType?.let {
            val count: Int = hotCountMap[countType] as Int? ?: 1
            hotCountMap[countType] = count
        }
        // Nothing opens when the selected list is null, e.g. click type 5 before category data has
        // arrived.
        list?.let {
            // 免费推荐和第一现场 , 列表数据是空的
            val intent = Intent(context, SubPageActivity::class.java)
            intent.putExtra("CLASSFRAMENT", HomeChannelListFragment::class.java)
            val bundle = Bundle()
            bundle.putInt("channelType", channelType)
            var hotList: ArrayList<AnchorInfo>? =
                if (categoryInfo != null && categoryInfo!!.data != null) {
                    categoryInfo!!.data.hot
                } else {
                    null
                }
            // Empty or missing lists are left out of the bundle, so the channel page may receive
            // neither key.
            if (hotList != null && hotList.isNotEmpty()) {
                bundle.putSerializable("table", hotList)
            }
            if (list.isNotEmpty()) {
                bundle.putSerializable("table01", list)
            }

            intent.putExtra("bundle", bundle)
            startActivity(intent)
        }
    }

    /**
     * Null arguments leave a flag unchanged, so each request reports only its own step. The page
     * is built only when all three flags are true and categoryInfo has data.
     */
    private fun updateFinishState(
        categoryFinish: Boolean?, bannerFinish: Boolean?,
        cardFinish: Boolean?
    ) {

        LogUtil.log(
            TAG,
            "categoryFinish : $categoryFinish , bannerFinish : $bannerFinish , cardFinish : $cardFinish"
        )

        categoryFinish?.let {
            this.categoryFinish = it
        }

        bannerFinish?.let {
            this.bannerFinish = it
        }

        cardFinish?.let {
            this.cardFinish = it
        }


        if (this.categoryFinish && this.bannerFinish && this.cardFinish) {

            categoryInfo?.let {
                if (categoryInfo?.data != null) {
                    // Copies the latest card rooms into categoryInfo before the processed copy is
                    // made, so tempInfo contains them.
                    categoryInfo?.data?.useCardRoom = cardRoomInfo?.data?.useCardRoom
                    cacheCategoryInfo()


                    view?.findViewById<StateView>(R.id.sv_state_view)?.showContent()

                    refreshHomeList()


                    // 所有数据获取完成 , 刷新页面
                    LogUtil.log(TAG_PROCESS, "------------  数据加载完成,刷新界面")
                }
            }
        }
    }

    /**
     * 倒计时 handler
     *
     * duration = REFRESH_INTERVAL
     */
    private fun updateRefreshTimer(isVisible: Boolean?, isResumed: Boolean?) {
        // Always clears the pending timer first, so a hidden or paused tab never refreshes in the
        // background.
        handler.removeCallbacks(refreshRunnable)

        isVisible?.let {
            this.isVisible = it
        }

        isResumed?.let {
            this.isResumed = it
        }

        // lastRefreshTime starts at construction time, so the first resume sees a small gap and
        // schedules the timer instead of reloading on top of initData.
        val gap = System.currentTimeMillis() - lastRefreshTime

        if (this.isVisible && this.isResumed) {
            // With a gap of 50 s the timer is posted for 70 s; with a gap above 120 s everything
            // reloads at once.
            if (  gap > REFRESH_INTERVAL) {
                LogUtil.log(TAG_PROCESS, "------------  界面切换 : 可以刷新")
                reloadAll()

            } else {
                LogUtil.log(
                    TAG_PROCESS,
                    "------------  界面切换 : 重新开始倒计时 -> ${(REFRESH_INTERVAL - gap)/1000} , lastRefreshTime : $lastRefreshTime"
                )
                handler.postDelayed(refreshRunnable, REFRESH_INTERVAL - gap)
            }
            // Starts a visible span; the other branch turns this stamp into a duration.
            liveStartTime = System.currentTimeMillis()
        } else {
            LogUtil.log(
                TAG_PROCESS,
                "------------  界面切换 : 移除倒计时 -> ${(REFRESH_INTERVAL - gap)/1000} , lastRefreshTime : $lastRefreshTime"
            )
            // A zero stamp means no span was open and nothing is recorded. Otherwise the elapsed
            // time is stored as in the action_tdup_liveduation branch, e.g. 2500 ms gives 2 when
            // Live_Hot_01 is absent.
            if (liveStartTime > 0) liveStartTime = System.currentTimeMillis() - liveStartTime
            val nineSecond = 1000
            if (liveStartTime > nineSecond) {
                val liveCount = (hotCountMap["Live_Hot_01"]
                    ?: (liveStartTime / nineSecond.toLong()).toInt())
                hotCountMap.put("Live_Hot_01", liveCount)
            }
            liveStartTime = 0
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun registerReceiver(): Boolean {
        return true
    }

}
