/*
 * Shows the user's owned dress-up items. The view setup styles the tab strip and title, then
 * loadTabs fetches the tab list from StoreHelper and builds one MyDressUpChildFragment per tab on
 * a ViewPager. Each child reports its loaded goods back, and they are drawn in the shared
 * MyDressUpFrameView. Red dots follow IM remind statuses keyed by tab name; fromUserSelect decides
 * whether updateTabRemind only mirrors a status or reports the tab as viewed. After loading, every
 * dot is refreshed, then the first tab is marked as viewed.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.CommonPagerAdapter
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.common.callback.StoreHelper
import com.ixvavel.sixninexiu.common.holder.LabeledValue
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment
import com.ixvavel.sixninexiu.im.IMManager
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip
import com.ixvavel.sixninexiu.view.MyDressUpFrameView
import org.greenrobot.eventbus.EventBus

class MyDressUpFragment : BaseBroadcastFragment() {
    /** 已加载的标签页数据，用于更新小红点状态 */
    private var tabs: List<DressUpTab>? = null
    /**
     * Set to false by markAllTabsRemind and to true by markTabAt, and left at that value
     * afterwards; only updateTabRemind reads it.
     */
    private var fromUserSelect = false

    override fun createContentView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_my_dressup_parent, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_dressup).setTabPadding(
            0,
            10,
            0
        )
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_dressup)
            .setTabColors(R.color.color_333333, R.color.color_666666)
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_dressup).apply {
            setTextSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_15))
            setTextSelectSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_15))
        }
        requireView().findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_dressup)
        .tabSelectListener = DressUpTabSelectListener(this)

        val textView = requireView().findViewById<TextView>(R.id.title)
        textView.text = "我的装扮"
        requireView().findViewById<RippleImageButton>(R.id.left_btn).setOnClickListener(LeftButtonClickListener(this))
        loadTabs()
    }
    private fun loadTabs() {
        StoreHelper.getDressUpTabs({ tabs ->
            if (activity == null || requireActivity().isFinishing) return@getDressUpTabs

            // An empty list changes nothing: tabs keeps its old value, the pager gets no adapter
            // and no dots are updated.
            if (tabs.isNotEmpty()) {
                // Stored before the pages are built because markAllTabsRemind and markTabAt read
                // this field, not the callback argument.
                this.tabs = tabs
                val fragments = ArrayList<Fragment>()
                for (tab in tabs) {
                    val fragment = MyDressUpChildFragment.newInstance(tab)

                    // Every child draws into the same frame view; if this fragment's view is gone
                    // when goods arrive, the bind call is skipped.
                    fragment.setOnGoodsLoaded { _tab, goods, isOutOfDate ->
                        // 查找当前 View 中的装扮展示控件
                        view?.findViewById<MyDressUpFrameView>(R.id.fl_my_dressup_container)?.apply {
                            val giftView: LiveRoomGiftView = requireView().findViewById(R.id.video_gift_dress_up_anim)
                            bind(
                                _tab, goods,
                                giftView, isOutOfDate
                            )
                        }
                    }
                    fragments.add(fragment)
                }

                val tabNames = tabs.map { it.name }.toTypedArray()
                view?.findViewById<ViewPager>(R.id.vp_my_dressup)?.apply {
                    // Equal to the tab count, so every child fragment stays alive once created.
                    offscreenPageLimit = tabNames.size
                    adapter = CommonPagerAdapter(childFragmentManager, tabNames, fragments)
                }
                view?.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_dressup)
                    ?.setViewPager(view?.findViewById<ViewPager>(R.id.vp_my_dressup))

                view?.findViewById<ViewPager>(R.id.vp_my_dressup)?.addOnPageChangeListener(
                    TabPageChangeListener(this@MyDressUpFragment, tabs)
                )

                // Runs last, so the strip is already bound to the pager when dots are shown or
                // hidden by position.
                markAllTabsRemind()
            }
        }) { _, errorMsg ->
            ToastUtil2.showToast(errorMsg)
        }
    }

    private fun requestDressUp(category: String, reportState: String) {
        if (activity == null) return
        // The remind update runs on a new thread; the early return skips it when the fragment is
        // not attached to an activity.
        Thread(RemindUpdateTask(this, category, reportState)).start()
    }
    /**
     * In user mode the key is passed to IMManager.report and the dot is hidden; otherwise the dot
     * is only shown or hidden to match the key's current status.
     */
    private fun updateTabRemind(reportState: String, position: Int) {
        if (fromUserSelect) {
            IMManager.getInstance().report(reportState)
            view?.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_dressup)?.hideRemindDot(position)
            // All seven category keys are checked, not just this tab's. For example, if only the
            // badge key still has status 1, nothing more is sent; once none do, the "mine_dressup"
            // key is reported and the event is posted.
            if (!hasRemind("mine_head_frame_dress_up_new")
                && !hasRemind("mine_car_dress_up_new")
                && !hasRemind("mine_badge_dress_up_new")
                && !hasRemind("mine_speech_bubble_dress_up_new")
                && !hasRemind("mine_aperture_dress_up_new")
                && !hasRemind("mine_nameplate_dress_up_new")
                && !hasRemind("mine_special_effects_dress_up_new")
            ) {
                IMManager.getInstance().report("mine_dressup")
                EventBus.getDefault().post(LabeledValue("event_mine_dress", ""))
            }
        } else {
            if (hasRemind(reportState)) {
                view?.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_dressup)?.showRemindDot(position)
            } else {
                view?.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_my_dressup)?.hideRemindDot(position)
            }
        }
    }
    /**
     * A null remind, or any status other than 1, counts as no remind.
     */
    private fun hasRemind(remindId: String?): Boolean {
        val remind = IMManager.getInstance().getRemind(remindId)
        return remind != null && remind.status == 1
    }

    private fun markAllTabsRemind() {
        tabs?.let { tabList ->
            fromUserSelect = false  // 标记为非用户选择触发
            // Names outside the seven listed are skipped, but index still advances, so each dot
            // position matches its pager page.
            tabList.forEachIndexed { index, tab ->
                when (tab.name) {
                    "头像框" -> updateTabRemind("mine_head_frame_dress_up_new", index)
                    "座驾" -> updateTabRemind("mine_car_dress_up_new", index)
                    "徽章" -> updateTabRemind("mine_badge_dress_up_new", index)
                    "发言气泡" -> updateTabRemind("mine_speech_bubble_dress_up_new", index)
                    "麦位光圈" -> updateTabRemind("mine_aperture_dress_up_new", index)
                    "资料卡" -> updateTabRemind("mine_nameplate_dress_up_new", index)
                    "进房特效" -> updateTabRemind("mine_special_effects_dress_up_new", index)
                }
            }
            // Position 0 is the page a ViewPager shows first. For example, with tabs 头像框 and 座驾,
            // both dots are first set from their statuses, then the 头像框 key is reported and its
            // dot is hidden.
            if (tabList.isNotEmpty()) {
                // 选中第一个，清除第一个的小红点
                markTabAt(0)
            }
        }
    }
    /**
     * Precondition: position must lie within the loaded tab list, or indexing throws; before any
     * tabs load, the call does nothing.
     */
    internal fun markTabAt(position: Int) {
        tabs?.let { tabList ->
            val tab = tabList[position]
            fromUserSelect = true  // 标记为用户选择触发
            when (tab.name) {
                "头像框" -> updateTabRemind("mine_head_frame_dress_up_new", position)
                "座驾" -> updateTabRemind("mine_car_dress_up_new", position)
                "徽章" -> updateTabRemind("mine_badge_dress_up_new", position)
                "发言气泡" -> updateTabRemind("mine_speech_bubble_dress_up_new", position)
                "麦位光圈" -> updateTabRemind("mine_aperture_dress_up_new", position)
                "资料卡" -> updateTabRemind("mine_nameplate_dress_up_new", position)
                "进房特效" -> updateTabRemind("mine_special_effects_dress_up_new", position)
            }
        }
    }
}
