/*
 * Opens a live room when the root view of an item in VoiceLiveStartFragment's child list is
 * tapped. It first ignores quick repeat taps and an invalid activity, and then records a tracking
 * event.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.stats.EventTracker
import com.ixvavel.sixninexiu.common.util.ActivityUtils
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.common.util.RoomNavigator

internal class AnchorItemChildClickListener(private val fragment: VoiceLiveStartFragment) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
        // The item is read by position from the fragment's adapterChild, not from the adapter
        // argument.
        val item = fragment.adapterChild.getItem(position)
        when {
            view.id == R.id.parent -> {
                if (ClickUtil.isFastClick()) return
                if (!ActivityUtils.isActivityValid(fragment.activity)) return
                // A null item skips the source tag but is still passed to RoomNavigator.
                if (item != null) {
                    item.setFromSoucre("其他")
                }
                RoomNavigator.toRoom(fragment.context, item)
                EventTracker.track("91136")
            }
        }
    }
}
