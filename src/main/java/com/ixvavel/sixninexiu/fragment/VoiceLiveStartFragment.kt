/*
 * Shows a two-column grid of anchors for starting a voice live, with an attention header item
 * built from the current user. initData requests page 0, and requestAnchors hands each response to
 * AnchorListCallback, which changes anchorList, page and hasMore on this fragment directly. When a
 * load fails the callback shows topView, and onResume retries page 0 while that view is visible.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Build
import android.os.Bundle
import android.view.View

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.VoiceLiveStartAdapter
import com.ixvavel.sixninexiu.bean.AdvertiseInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.BaseSingleTypeResultInfo
import com.ixvavel.sixninexiu.common.net.HttpClient2
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.RequestUrlConfig
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.Logger
import com.ixvavel.sixninexiu.fragment.discovery.DiscoveryBaseFragment
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.recyclerview.WrapperAdapter
import com.ixvavel.sixninexiu.view.ScrollGridLayoutManager

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_live_start_layout.*


class VoiceLiveStartFragment : DiscoveryBaseFragment() {


    internal val TAG = VoiceLiveStartFragment::class.java.simpleName
    internal lateinit var adapterChild: VoiceLiveStartAdapter
    // Backs the adapter and is shared with AnchorListCallback, which clears, fills and appends to
    // it, each time followed by a notify on adapterChild.
    internal val anchorList = ArrayList<AnchorInfo>()
    // Next-page counter: a first-page load sets it to 1, and each later load increments it.
    internal var page = 0
    private var disposable: Disposable? = null
    internal var ready = true
    internal var hasMore = true
    // One instance is reused so AnchorListCallback can remove it before it is appended again.
    val attentionItem = AnchorInfo()

    companion object {
        val playLiveTypeKey = "playLiveType"

        // Replaceable factory; the default puts playLiveType 1 into the fragment's arguments.
        var pageFactory: () -> VoiceLiveStartFragment = {
            VoiceLiveStartFragment().apply { arguments = Bundle().apply { putInt(playLiveTypeKey, 1) } }
        }
    }

    // Refreshes the header's type and avatar from the current user each time, then appends it to
    // the end of anchorList; callers clear the list or remove the item first.
    fun addAttentionItem() {
        Logger.log("------$TAG ITEM_ATTENTION")
        attentionItem.itemType = 0
        attentionItem.headimage = AppGlobals.currentUser?.avatarUrl120
        anchorList.add(attentionItem)
    }

    override fun initData() {
        requestAnchors("17", 0)
    }

    override fun initView() {
        LogUtil.log(TAG, "----init----")
        recyclerView!!.setBackgroundColor(resources.getColor(R.color.transparent))
        adapterChild = VoiceLiveStartAdapter(anchorList)
        adapterChild.openLoadAnimation()
        adapterChild.setPreLoadNumber(0)
        adapterChild.setUpFetchEnable(false)
        adapterChild.onItemChildClickListener = AnchorItemChildClickListener(this)
        recyclerView!!.adapter = adapterChild
        // The adapter just set is wrapped in WrapperAdapter, so the RecyclerView holds the wrapper
        // while adapterChild keeps the inner one.
        recyclerView!!.adapter = WrapperAdapter(recyclerView!!.adapter)
        recyclerView!!.layoutManager = ScrollGridLayoutManager(activity ?: AppGlobals.appContext, 2).apply { spanSizeLookup = SpanSizeCallback(this@VoiceLiveStartFragment) }
        recyclerView!!.addOnScrollListener(GridScrollListener(this))
        topView!!.setOnClickListener(TopClickListener(this))

        refreshLayout!!.setLoadMoreEnable(true)
        refreshLayout!!.setAutoLoadMoreEnable(true)
        refreshLayout!!.setOnLoadMoreListener { }
        refreshLayout!!.setPtrHandler(PullRefreshHandler())

    }


    // A visible topView means the last load failed, so it is hidden, emptyView is shown and page 0
    // is requested again.
    override fun onResume() {
        super.onResume()
        if (topView?.visibility == View.VISIBLE) {
            if (topView?.visibility == View.VISIBLE) {
                topView?.visibility = View.INVISIBLE
                emptyView?.visibility = View.VISIBLE
                requestAnchors("17", 0)
            } else {
                requestAnchors("17", 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Placeholder bar takes the height of the status bar
        tv_bar?.height = AppGlobals.getStatusBarHeight(activity)
        if (Build.VERSION.SDK_INT >= 19) {
            tv_bar?.visibility = View.VISIBLE
        }
        iv_back.setOnClickListener(BackClickListener(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_start_layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    // page goes to AnchorListCallback, where 0 rebuilds the list and other values append; the
    // request is sent with a new NSRequestParams that has nothing added to it.
    internal fun requestAnchors(distance: String, page: Int) {

        val client = HttpClient2.getInstance()
        client.setURLEncodingEnabled(false)
        val params = NSRequestParams()
        client.request(RequestUrlConfig.getInstance().getAnchorListUrl(), params, AnchorListCallback(this, page))


    }


    // Pairs each advert emission with the list emission at the same position through
    // MergeSourcesFunction, and completes when either source completes.
    private fun mergeSources(
        advertUrl: Observable<ArrayList<AdvertiseInfo>>,
        listUrl: Observable<ArrayList<AnchorInfo>>
    ): Observable<BaseSingleTypeResultInfo> {

        return Observable.zip(advertUrl, listUrl, MergeSourcesFunction.INSTANCE)
    }


}
