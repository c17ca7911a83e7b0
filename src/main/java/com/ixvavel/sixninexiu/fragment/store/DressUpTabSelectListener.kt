package com.ixvavel.sixninexiu.fragment.store

import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip

/** A tab chosen on MyDressUpFragment's strip clears that tab's remind (markTabAt). */
internal class DressUpTabSelectListener(private val fragment: MyDressUpFragment) : DiscoveryPagerTipsTabSrip.OnTabSelectListener {
    override fun onTabSelect(position: Int) {
        fragment.markTabAt(position)
    }
}
