/*
 * Moves the user-list tab strip to the page the pager settles on. The strip is looked up through
 * the fragment's view on each call, so nothing happens once that view is gone.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip

/** Keeps the user-list tab strip on the page the pager shows. */
class RoomPageChangeListener(private val fragment: RoomUserParentFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        fragment.view?.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_liveroom_user)?.setCurrentTab(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
