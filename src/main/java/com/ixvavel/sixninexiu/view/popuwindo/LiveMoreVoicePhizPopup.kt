/*
 * Shows a full-screen panel of chat emotes (the treasures), ten per page, in a ViewPager with a
 * circle indicator. Construction builds the views and an empty pager adapter, then requests the
 * list from the server. A successful reply fills the one list that the popup and adapter share,
 * and the adapter then inflates one grid page for every ten items. Each grid hands its taps to
 * TreasureClickListener, which reads the adapter's chat target and last click time. showAt must be
 * called to display the panel, and taps on the root view play the exit animation before
 * dismissing.
 */
package com.ixvavel.sixninexiu.view.popuwindo

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.GridView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.TreasureGridAdapter
import com.ixvavel.sixninexiu.bean.FindCanGetTreasureInfo
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.net.HttpClient2
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.RequestUrlConfig
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.lib.indicator.CirclePageIndicator
import java.util.ArrayList

/**
 * 表情盘
 */
class LiveMoreVoicePhizPopup(fragment: Fragment, micNum: Int, roomInfo: RoomInfo) : PopupWindow() {

    private var context: Context? = null

    private var fragment: Fragment? = null
    /**
     * 头麦位
     */
    private var micPosition = 0
    private var roomInfo: RoomInfo? = null
    /**
     * Page count handed to the adapter in setupPager; nothing in this class changes it from 0, so
     * the pager starts with no pages until applyTreasureInfo sets the real count.
     */
    private var pageCount:Int = 0
    private var gridColumns:Int = 0
    private var loadingView: View? = null
    private var headphoneTipView:TextView? = null
    private var titleView:TextView? = null
    private var viewPager:ViewPager? = null
    private var pageIndicator:CirclePageIndicator? = null
    /**
     * Assigned in setupPager during init; the network callback in loadTreasures relies on it
     * already being set.
     */
    private lateinit var treasureChestPagerAdapter: TreasureChestPagerAdapter
    private var treasureInfo:FindCanGetTreasureInfo? = null
    /**
     * This same list instance is given to the adapter, so the items added in applyTreasureInfo are
     * the ones its pages slice.
     */
    private val treasures = ArrayList<FindCanGetTreasureInfo.TreasuresBean>()

    /**
     * initViews must run before loadTreasures, because the request shows loadingView and its
     * callback uses treasureChestPagerAdapter, and initViews assigns both.
     */
    init {
        context = fragment.context
        this.fragment = fragment
        micPosition = micNum + 1
        this.roomInfo = roomInfo
        setOutsideTouchable(true)
        setTouchable(true)
        initViews()
        loadTreasures()
    }

    /**
     * 加载宝箱
     */
    private fun loadTreasures() {
        loadingView?.visibility = View.VISIBLE
        val client = HttpClient2.getInstance()
        client.setURLEncodingEnabled(false)
        val params = NSRequestParams()
        client.request(
            RequestUrlConfig.getInstance().getFindCanGetTreasureUrl(),
            params,
            object : JsonResponseHandler<FindCanGetTreasureInfo>() {
                override fun onSuccess(
                    statusCode: Int,
                    rawJsonResponse: String,
                    response: FindCanGetTreasureInfo?
                ) {
                    // A null response or an empty data list never reaches applyTreasureInfo, so
                    // the pager stays empty and the loading view keeps the state loadTreasures
                    // gave it.
                    response?.let {
                        if (it.data != null && it.data.size > 0) {
                            applyTreasureInfo(it)
                        }
                    }
                }

                // Failure hides the loading view and shows the error message; there is no retry.
                override fun onFailure(statusCode: Int, errorMsg: String) {
                    loadingView?.visibility = View.GONE
                    ToastUtil2.showError(errorMsg)
                }
            })
    }

    /**
     * Inflates the layout as a full-screen content view, looks up the child views and builds the
     * empty pager; if the content view is missing it shows a toast and returns before any lookup
     * or pager setup.
     */
    private fun initViews() {
        val rootView = View.inflate(context, R.layout.pw_live_lian_mai_phiz, null)
        setContentView(rootView)
        this.setBackgroundDrawable(BitmapDrawable())
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        if (contentView == null) {
            ToastUtil2.show("表情面板初始化异常！")
            return
        }
        titleView = contentView.findViewById(R.id.tv_title_content)
        viewPager = contentView.findViewById(R.id.view_pager)
        pageIndicator = contentView.findViewById(R.id.mblive_room_gift_viewpager_indicator)
        loadingView = contentView.findViewById(com.ixvavel.miyu.R.id.loading_layout)
        loadingView?.visibility = View.GONE
        headphoneTipView = contentView.findViewById(R.id.tv_no_headphones_title)
        // The headphone hint is decided once, at construction: it is shown when no wired headset
        // is connected and hidden otherwise, and plugging one in later does not change it.
        var audioManeger:AudioManager = context?.getSystemService(Context.AUDIO_SERVICE) as (AudioManager)
        if(!audioManeger.isWiredHeadsetOn){
            headphoneTipView?.visibility = View.VISIBLE
        }else{
            headphoneTipView?.visibility = View.GONE
        }
        // Taps that reach the root view animate the panel out first and dismiss only when that
        // animation ends.
        contentView.setOnClickListener {
            playExitAnimation()
        }
        setupPager()
    }

    private fun setupPager() {
        treasureChestPagerAdapter = TreasureChestPagerAdapter(pageCount,treasures,this)
        viewPager?.adapter = treasureChestPagerAdapter
        // Keeps up to two pages on each side of the current one attached, so their prebuilt grids
        // are not detached while swiping nearby.
        viewPager?.offscreenPageLimit = 2
        pageIndicator?.setViewPager(viewPager)
    }

    /**
     * dismiss is deferred to onAnimationEnd so the slide-out stays visible; the popup remains
     * shown until the animation finishes.
     */
    private fun playExitAnimation() {
        val exitAnimation = AnimationUtils.loadAnimation(context, R.anim.activity_games_bottom_out)
        exitAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                hidePopup()
            }
            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        contentView.startAnimation(exitAnimation)
    }

    /**
     * Sets itemType to 0 on every entry, appends the entries to the shared list and sets the page
     * count to the ceiling of size/10: 23 items give 23/10+1 = 3 pages, and 20 give exactly 2. A
     * code other than 200 skips all of this, including hiding the loading view, but
     * notifyDataSetChanged still runs.
     */
    private fun applyTreasureInfo(response: FindCanGetTreasureInfo) {
        response?.let {
            if (it?.code == 200) {
                for (i in it.data){
                    i.itemType=0
                }
                loadingView?.visibility = View.GONE
                treasureInfo = it
                treasures.addAll(it.data)
                if(treasures.size > 0){
                    if(treasures.size % 10 == 0){
                        treasureChestPagerAdapter.setTreasuresInt(treasures.size.div(10),treasures)
                    }else{
                        treasureChestPagerAdapter.setTreasuresInt(treasures.size.div(10)+1,treasures)
                    }
                }
            }
            treasureChestPagerAdapter.notifyDataSetChanged()
        }
    }
    /**
     * Starts the slide-in on the content view; the listener does nothing, so showing does not wait
     * for the animation to finish.
     */
    fun playEnterAnimation() {
        val enterAnimation =
            AnimationUtils.loadAnimation(context, R.anim.activity_games_bottom_in)
        enterAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {

            }
            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        contentView.startAnimation(enterAnimation)
    }
    fun showAt(view: View) {
        // Shows nothing unless the fragment's context is an Activity that is not finishing,
        // because showAtLocation attaches to that Activity's window; in that case the user gets an
        // error toast instead.
        if (contentView == null||context !is Activity||(context as Activity).isFinishing) {
            ToastUtil2.showError("状态异常，请退出直播间重试！")
            return
        }
        RoomNavigator.configurePopupWindow(true, this)
        // The enter animation starts before the window is shown, and the popup is centred with
        // zero offsets.
        playEnterAnimation()
        showAtLocation(view, Gravity.CENTER, 0, 0)
    }
    fun hidePopup() {
        dismiss()
    }

    /**
     * Each page is a grid view built in advance and held in viewArray. instantiateItem and
     * destroyItem only attach or detach the view at that index, so getCount must never exceed the
     * number of built pages.
     */
    class TreasureChestPagerAdapter() : PagerAdapter() {

        private lateinit var phizItems: ArrayList<FindCanGetTreasureInfo.TreasuresBean>
        /**
         * Chat target for taps; TreasureClickListener checks for the default nickname 所有人 to
         * choose the public send.
         */
        var publicChatObject = UserBase(0L, "所有人")
        private var treasuresInt: Int = 1
        private var viewArray = ArrayList<View>()
        private lateinit var liveMoreVoicePhizPopup: LiveMoreVoicePhizPopup
        /** 上次点击的时间  */
        var lastClickTime: Long = 0
        constructor(treasuresInt:Int,items:ArrayList<FindCanGetTreasureInfo.TreasuresBean>,liveMoreVoicePhizPopup:LiveMoreVoicePhizPopup) : this(){
            this.treasuresInt = treasuresInt
            this.phizItems = items
            this.liveMoreVoicePhizPopup = liveMoreVoicePhizPopup
        }
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(viewArray.get(position))
            return viewArray.get(position)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return treasuresInt
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(viewArray.get(position))
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
        }
        /**
         * Sets the page count, then inflates one grid page for each page number and appends it to
         * viewArray. Page i shows the slice refreshAdapter(phizItems, i-1) and uses the popup's
         * context for its grid adapter.
         */
        fun setTreasuresInt(treasuresInt:Int,phizItems:ArrayList<FindCanGetTreasureInfo.TreasuresBean>){
            this.treasuresInt = treasuresInt
            for(i in 1..treasuresInt){
                val chestPageView: View =
                    View.inflate(AppGlobals.appContext, R.layout.pw_live_lian_mai_phiz_view, null)
                val chestGrid: GridView = chestPageView.findViewById(R.id.live_voice_grid_view)
                val chestGridAdapter = TreasureGridAdapter(refreshAdapter(phizItems,(i-1)),liveMoreVoicePhizPopup.context)
                chestGrid?.adapter = chestGridAdapter
                viewArray.add(chestPageView)
                // Every grid gets its own listener, but all listeners share this adapter, so the
                // click throttle and chat target are the same on every page.
                chestGrid.setOnItemClickListener(TreasureClickListener(this))
            }
        }
            /**
             * Returns the items for a zero-based page. Page 0 is the first min(size, 10) items;
             * any later page is a full ten when page < size/10, otherwise the tail. With 23 items,
             * page 1 covers indices 10 to 20 and page 2 covers 20 to 23. subList returns a view
             * backed by the shared list, not a copy.
             */
            private fun refreshAdapter(
                treasures: ArrayList<FindCanGetTreasureInfo.TreasuresBean>,
                page: Int
            ): MutableList<FindCanGetTreasureInfo.TreasuresBean> {
                return if (page == 0) {
                    if (treasures.size >= 10) {
                        treasures.subList(page, 10)
                    } else {
                        treasures.subList(page, treasures.size)
                    }
                } else {
                    if (page < treasures.size / 10) {
                        treasures.subList(page * 10, (page + 1) * 10)
                    } else {
                        treasures.subList(page * 10, treasures.size)
                    }
                }
            }
        }
    }
