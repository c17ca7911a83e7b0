/*
 * Builds the main screen's bottom tabs and their fragments, choosing a five-tab layout with an
 * extra discovery tab when BranchRunner.instance.cancelDefault() is true and a four-tab layout
 * otherwise. getTabItems fills four parallel arrays for the chosen layout and zips them by index
 * into TabItem objects; the channel "mmfq_sc_huawei" and canConfirm() only change the titles.
 * getFragments tests the same flag, so its list lines up position by position with the tab list,
 * and the two have to be changed together.
 */
package com.ixvavel.sixninexiu.common.util.callback

import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.fragment.AttentionCardFragment
import com.ixvavel.sixninexiu.fragment.DiscoveryParentFragment
import com.ixvavel.sixninexiu.fragment.LiveHallFragment
import com.ixvavel.sixninexiu.fragment.PersonalCenterFragment
import com.ixvavel.sixninexiu.fragment.tencentim.MessageCenterFragment
import com.ixvavel.sixninexiu.view.bottomtablayout.TabItem

/**
 * @desc 底部 Tab 配置提供器
 *       统一管理 Tab 标题图标、SVGA 动画、Fragment 列表的构建逻辑。
 */
object MainTabProvider {

    /**
     * 获取底部 Tab 配置列表
     */
    fun getTabItems(): List<TabItem> {
        // Each layout gives these four the same length, because the loop below indexes all of them
        // by the titles' indices; a shorter array would throw.
        val titles: Array<String>
        val ids: IntArray
        val svgas: List<String>
        val usual: IntArray

        if (BranchRunner.instance.cancelDefault()) {
            // 带第二个 Tab 的布局
            titles = if (TextUtils.equals(AppGlobals.channel, "mmfq_sc_huawei"))
                arrayOf("直播", "热点", "通知", "订阅", "我")
            else if (BranchRunner.instance.canConfirm())
                arrayOf("直播", "交友", "消息", "关注", "我")
            else
                arrayOf("直播", "发现", "消息", "关注", "我")
            ids = intArrayOf(
                R.drawable.ns_maintab_livehall_btn,
                R.drawable.ns_maintab_discovery_btn,
                R.drawable.ns_maintab_message_btn,
                R.drawable.ns_maintab_micro_video_btn,
                R.drawable.ns_maintab_personalcenter_btn
            )
            svgas = listOf("tabbar0.svga", "tabbar1.svga", "tabbar2.svga", "tabbar3.svga", "tabbar4.svga")
            usual = intArrayOf(
                R.drawable.main_tab_live_unpressed_video,
                R.drawable.main_tab_discover_unpressed_video,
                R.drawable.main_tab_game_unpressed_video,
                R.drawable.main_tab_mv_unpressed_video,
                R.drawable.main_tab_me_unpressed_video
            )
        } else {
            // 默认布局
            titles = if (TextUtils.equals(AppGlobals.channel, "mmfq_sc_huawei"))
                arrayOf("直播", "通知", "订阅", "我")
            else
                arrayOf("直播", "消息", "关注", "我")
            ids = intArrayOf(
                R.drawable.ns_maintab_livehall_btn,
                R.drawable.ns_maintab_message_btn,
                R.drawable.ns_maintab_micro_video_btn,
                R.drawable.ns_maintab_personalcenter_btn
            )
            // The four-tab layout drops the second entry of each array but keeps the other file
            // names, so its tab 1 uses the message icon and tabbar2.svga, just as tab 2 does in
            // the five-tab layout.
            svgas = listOf("tabbar0.svga", "tabbar2.svga", "tabbar3.svga", "tabbar4.svga")
            usual = intArrayOf(
                R.drawable.main_tab_live_unpressed_video,
                R.drawable.main_tab_game_unpressed_video,
                R.drawable.main_tab_mv_unpressed_video,
                R.drawable.main_tab_me_unpressed_video
            )
        }

        val list = ArrayList<TabItem>()
        for (i in titles.indices) {
            list.add(TabItem(ids[i], titles[i], svgas[i], usual[i]))
        }
        return list
    }

    /**
     * 获取对应的 Fragment 列表
     */
    fun getFragments(): List<Fragment> {
        // Order is live hall, optional discovery, messages, attention, personal center, matching
        // the title order of both layouts.
        val list = ArrayList<Fragment>()
        list.add(LiveHallFragment())
        if (BranchRunner.instance.cancelDefault()) {
            list.add(DiscoveryParentFragment())
        }
        list.add(MessageCenterFragment())
        val f = AttentionCardFragment.newInstance()
        list.add(f)
        list.add(PersonalCenterFragment())
        return list
    }
}
