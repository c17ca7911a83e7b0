/*
 * Shows one home tab's anchors in a two-column grid with pull-to-refresh and load-more. On the
 * first view creation it reads the tab arguments, requests an ad, the anchor list and, for some
 * tabs, card rooms, and then builds the adapter and listeners. The card-room fetch and the anchor
 * list finish separately: mergeAndNotify waits until both a card-room flag and a top-list flag are
 * set, then rebuilds anchorInfos from topList with the card rooms placed after the pinned entries.
 * A double-click broadcast scrolls to the top and refreshes only the page whose position matches.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.AnchorAdapter
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.common.net.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.stats.EventTracker
import com.ixvavel.sixninexiu.common.util.ActivityUtils
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.common.util.HomeHotHelper
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import kotlinx.android.synthetic.main.fragment_live_tab_child.*

/**
 * 首页 tab 子页。
 */
class LiveTabChildFragment : BaseFragment() {

    companion object {
        const val KEY_TAB_NAME = "tabName"
        const val KEY_TAB_TYPE = "tabType"
        const val KEY_TAB_TYPE_NAME = "tabTypeName"
        const val KEY_PAGE_POSITION = "page_position"

        /**
         * The values go into the arguments bundle, so they survive fragment recreation and are
         * read back in initData.
         */
        fun newInstance(
            tabName: String,
            type: Int,
            tabTypeName: String,
            pagePosition: Int
        ): LiveTabChildFragment = LiveTabChildFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_TAB_NAME, tabName)
                putInt(KEY_TAB_TYPE, type)
                putString(KEY_TAB_TYPE_NAME, tabTypeName)
                putInt(KEY_PAGE_POSITION, pagePosition)
            }
        }
    }

    // This is the list the adapter shows. mergeAndNotify rebuilds it from topList and
    // cardRoomList.
    private val anchorInfos: MutableList<AnchorInfo> = mutableListOf()
    private val cardRoomList: MutableList<AnchorInfo> = mutableListOf()
    internal val topList: MutableList<AnchorInfo> = mutableListOf()

    var tabName: String = ""
    var tabType: Int = 0
    private var tabTypeName: String = ""
    private var pagePosition: Int = 0
    // Zero-based page number for channelTag requests. A refresh resets it to 0 and each load-more
    // increments it before the request, so the first load-more asks for page 1.
    private var page: Int = 0

    lateinit var tabChildAdapter: AnchorAdapter
    private var isInited = false

    override fun setLayoutId(): Int = R.layout.fragment_live_tab_child

    private fun initData() {
        if (arguments != null) {
            tabName = arguments!!.getString(KEY_TAB_NAME, "")
            tabType = arguments!!.getInt(KEY_TAB_TYPE)
            // Falls back to 其他 when the key is absent. The value later becomes part of the room
            // entry source label.
            tabTypeName = arguments!!.getString(KEY_TAB_TYPE_NAME, "其他")
            pagePosition = arguments!!.getInt(KEY_PAGE_POSITION)
        }
        // These requests start before initView creates the adapter. For tabs other than 2 and 3,
        // loadTypeAnchors calls mergeAndNotify at once, which returns early because the top-list
        // flag is still unset, so the adapter is not touched yet.
        requestAd(tabType)
        reloadData(true, tabName)
        loadTypeAnchors()
    }

    private fun initView() {
        srl_live_child.setEnableLoadMore(true)
        context?.let {
            tabChildAdapter = AnchorAdapter(it, null, anchorInfos)
            val gridLayoutManager = GridLayoutManager(it, 2, RecyclerView.VERTICAL, false)
            gridLayoutManager.setSpanSizeLookup(CiSpanSizeLookup(this))
            rv_live_child.setLayoutManager(gridLayoutManager)
            rv_live_child.setAdapter(tabChildAdapter)
        }
    }

    private fun initListeners() {
        srl_live_child.setOnRefreshListener(LiveTabRefreshListener(this))
        srl_live_child.setOnLoadMoreListener(LiveTabLoadMoreListener(this))
        tabChildAdapter.setOnAnchorClickListener { anchorInfo ->
            if (ClickUtil.isFastClick()) return@setOnAnchorClickListener
            if (!ActivityUtils.isActivityAlive(activity)) return@setOnAnchorClickListener
            // The source label joins a fixed prefix and the tab type name, for example 首页-其他 when
            // no type name was passed.
            anchorInfo.fromSoucre = "首页-$tabTypeName"
            RoomNavigator.enterRoom(context, anchorInfo)
            EventTracker.onEvent("91136")
        }
        sv_state_view.setOnRefreshListener(RefreshViewListener(this))
    }

    override fun setBroadcastFilter(intentFilter: IntentFilter?) {
        super.setBroadcastFilter(intentFilter)
        intentFilter?.addAction("action_main_page_double_click")
    }

    override fun onReceive(action: String?, intValue: Int, extra: Bundle?) {
        super.onReceive(action, intValue, extra)
        when (action) {
            "action_main_page_double_click" -> {
                if (ClickUtil.isFastClick()) return
                // A missing extra yields -1. Only the tab whose pagePosition equals current_index
                // scrolls to the top and refreshes.
                val index = extra?.getInt("current_index", -1) ?: -1
                if (index == pagePosition) {
                    rv_live_child?.smoothScrollToPosition(0)
                    srl_live_child?.autoRefresh()
                }
            }
        }
    }

    override fun registerReceiver(): Boolean = true

    fun removeCardRoomsFromPinned() {
        if (cardRoomList.isNotEmpty() && topList.isNotEmpty()) {
            // remove drops the first element equal to each card room, so a room already in topList
            // is not shown twice after the merge.
            for (carRoom in cardRoomList) {
                topList.remove(carRoom)
            }
        }
    }

    private var cardsLoaded = false
    private var topLoaded = false

    // 列表开头 rid 为 "666" 或 "999" 的主播数
    private fun countPinned(): Int {
        // Counts only the leading run. Rids 666, A, 999 give 1, because the loop breaks at A.
        var count = 0
        for (anchor in topList) {
            if (TextUtils.equals("666", anchor.rid) || TextUtils.equals("999", anchor.rid)) count++ else break
        }
        return count
    }

    // 两部分数据都返回后再合并刷新列表
    internal fun mergeAndNotify(cardsDone: Boolean? = null, topDone: Boolean? = null) {
        if (cardsDone != null) cardsLoaded = cardsDone
        if (topDone != null) topLoaded = topDone
        // The flags persist between calls, so the two results may arrive in either order, and the
        // merge runs only when the second one lands.
        if (!cardsLoaded || !topLoaded) return
        removeCardRoomsFromPinned()
        anchorInfos.clear()
        anchorInfos.addAll(topList)
        // With topList rids 666, 999, A, B and card rooms C, D, countPinned is 2 and the list
        // becomes 666, 999, C, D, A, B.
        anchorInfos.addAll(countPinned(), cardRoomList)
        tabChildAdapter.notifyDataSetChanged()
        // Resetting both flags makes the next refresh wait for both sources again.
        cardsLoaded = false
        topLoaded = false
    }

    internal fun loadTypeAnchors() {
        val typeTag: String = tabName
        // Only tab names 2 and 3 fetch card rooms. Other tabs mark the card side done at once,
        // using whatever cardRoomList already holds.
        if (TextUtils.equals("2", typeTag) || TextUtils.equals("3", typeTag)) {
            HomeHotHelper.fetchUseCardRoom(typeTag,
                {
                    cardRoomList.clear()
                    cardRoomList.addAll(it.data.useCardRoom)
                    mergeAndNotify(cardsDone = true)
                },
                { _, msg ->
                    cardRoomList.clear()
                    mergeAndNotify(cardsDone = true)
                    ToastUtil2.show(msg)
                })
        } else {
            mergeAndNotify(cardsDone = true)
        }
    }

    private fun requestAd(index: Int) {
        val params = NSRequestParams()
        params.put("position", index)
        HttpClient.getInstance().request(
            "https://api.liveshow.example/channel/main/ad",
            params,
            AdvertiseResultCallback(this)
        )
    }

    fun reloadData(isRefresh: Boolean, type: String) {
        if (isRefresh) {
            page = 0
        } else {
            page++
        }
        // tabType 5 uses the main-page endpoint. Every other type pages through channelTag by tab
        // name.
        if (tabType == 5) {
            requestMainPage(isRefresh)
        } else {
            requestChannelTag(isRefresh)
        }
    }

    private fun requestMainPage(isRefresh: Boolean) {
        // The main page has no further pages, so a load-more only closes the footer and marks that
        // there is no more data.
        if (!isRefresh) {
            srl_live_child?.closeHeaderOrFooter()
            srl_live_child?.setNoMoreData(true)
            return
        }
        HttpClient.getInstance().request(
            "https://api.liveshow.example/v2/main",
            NSRequestParams(),
            MainPageResultCallback(this, isRefresh)
        )
    }

    private fun requestChannelTag(isRefresh: Boolean) {
        val params = NSRequestParams()
        params.put("tag", tabName)
        params.put("page", page)
        HttpClient.getInstance().request(
            "https://api.liveshow.example/channel/main/channelTag",
            params,
            ChannelTagResultCallback(this, isRefresh)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard limits setup to the first onViewCreated of this instance, so the requests and
        // listeners are not repeated.
        if (!isInited) {
            isInited = true
            initData()
            initView()
            initListeners()
        }
    }
}
