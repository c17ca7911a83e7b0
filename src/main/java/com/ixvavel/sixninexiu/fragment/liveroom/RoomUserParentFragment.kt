/*
 * Hosts the live-room user lists in a tab strip over a ViewPager. Once the view exists, initView
 * styles the strip and picks three or four tab titles from AppConfig.heartRankSwitch.
 * createTabFragments then builds the matching LiveRoomUserFragment pages from the same switch.
 * Each page receives the room info read lazily from the arguments and the listener stored by
 * setParentFragment. setParentFragment has to run before onViewCreated, since the pages copy
 * parentFragment only when they are created.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.CommonPagerAdapter
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.util.AppConfig
import com.ixvavel.sixninexiu.common.util.BaseAnchorView
import com.ixvavel.sixninexiu.fragment.BaseFragment2
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout

class RoomUserParentFragment : BaseFragment2() {
    /**
     * Null until setParentFragment runs; each child page gets the value held here when
     * createTabFragments runs, and reassigning it later does not change what existing pages were
     * given.
     */
    private var parentFragment: BaseAnchorView? = null
    
    /**
     * Read once, on first access, from the "room_info" argument; a missing bundle, a missing key
     * or a value of another type yields null rather than an exception.
     */
    private val roomInfoLazy: RoomInfo? by lazy {
        arguments?.getSerializable("room_info") as? RoomInfo
    }
    
    companion object {
        const val ROOM_INFO_KEY = "room_info"
        const val CURRENT_PAGE_KEY = "current_page"
        const val DEFAULT_PAGE_TYPE = 1
        
        fun newInstance(): RoomUserParentFragment {
            return RoomUserParentFragment()
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_liveroom_userparent, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
    
    private fun initView() {
        val container = view ?: requireView()

        // 重新设置根布局参数
        val rootLayout = container.findViewById<RoundConstraintLayout>(R.id.userparent_root_layout)
        rootLayout.layoutParams = rootLayout.layoutParams
        // 默认选中第一页
        val userTabStrip = container.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_liveroom_user)
        userTabStrip.setCurrentTab(0)
        // 设置选中/未选中时的文本颜色
        container.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_liveroom_user)
            .setTabColors(R.color.color_fd638a, R.color.color_666666)
        // 设置默认/选中字体大小
        container.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_liveroom_user).apply {
            setTextSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_17))
            setTextSelectSize(resources.getDimensionPixelSize(R.dimen.ns_textsize_17))
        }
        // 设置Pager监听器
        
        container.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_liveroom_user)
            .setOnPageChangeListener(RoomPageChangeListener(this))
        
        // 根据开关确定页面数量
        val tabTitles = if (AppConfig.heartRankSwitch != 0) {
            // 四个页面：心动土豪榜、本场贡献值、月贡献榜、在线用户
            arrayOf("心动土豪榜", "本场贡献值", "月贡献榜", "在线用户")
        } else {
            // 三个页面：本场贡献值、月贡献榜、在线用户
            arrayOf("本场贡献值", "月贡献榜", "在线用户")
        }
        // A limit equal to the page count keeps every page's fragment alive (4 with the switch on,
        // 3 with it off), so moving between tabs does not rebuild the lists.
        container.findViewById<ViewPager>(R.id.vp_liveroom_user).setOffscreenPageLimit(tabTitles.size)
        // 创建Tab Fragments
        val tabFragments = createTabFragments()
        // Titles and fragments are chosen by the same switch test, so both have the same length
        // and the same order.
        container.findViewById<ViewPager>(R.id.vp_liveroom_user)
            .adapter = CommonPagerAdapter(childFragmentManager, tabTitles, tabFragments)
        // 关联ViewPager
        container.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_liveroom_user)
            .setViewPager(container.findViewById(R.id.vp_liveroom_user))
    }
    
    /**
     * Pages are ordered by display position, not by type code: with the switch on, positions 0 to
     * 3 carry types 0, 2, 3, 1; with it off, position 0 is type 2 and the online list (type 1) is
     * last. Every page shares the same roomInfo instance and listener.
     */
    private fun createTabFragments(): ArrayList<Fragment> {
        val fragments = ArrayList<Fragment>()
        val roomInfo = getRoomInfo()
        
        if (AppConfig.heartRankSwitch != 0) {
            // 四个页面：心动土豪榜、本场贡献值、月贡献榜、在线用户
            fragments.add(LiveRoomUserFragment.newInstance(0, roomInfo).apply {
                setListener(this@RoomUserParentFragment.parentFragment)
            }) // 0: 心动土豪榜
            fragments.add(LiveRoomUserFragment.newInstance(2, roomInfo).apply {
                setListener(this@RoomUserParentFragment.parentFragment)
            }) // 2: 本场贡献值
            fragments.add(LiveRoomUserFragment.newInstance(3, roomInfo).apply {
                setListener(this@RoomUserParentFragment.parentFragment)
            }) // 3: 月贡献榜
            fragments.add(LiveRoomUserFragment.newInstance(1, roomInfo).apply {
                setListener(this@RoomUserParentFragment.parentFragment)
            }) // 1: 在线用户
        } else {
            // 三个页面：本场贡献值、月贡献榜、在线用户
            fragments.add(LiveRoomUserFragment.newInstance(2, roomInfo).apply {
                setListener(this@RoomUserParentFragment.parentFragment)
            }) // 2: 本场贡献值
            fragments.add(LiveRoomUserFragment.newInstance(3, roomInfo).apply {
                setListener(this@RoomUserParentFragment.parentFragment)
            }) // 3: 月贡献榜
            fragments.add(LiveRoomUserFragment.newInstance(1, roomInfo).apply {
                setListener(this@RoomUserParentFragment.parentFragment)
            }) // 1: 在线用户
        }
        
        return fragments
    }
    
    private fun getRoomInfo(): RoomInfo? {
        return roomInfoLazy
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    fun setParentFragment(fragment: BaseAnchorView){
        parentFragment = fragment
    }
}
