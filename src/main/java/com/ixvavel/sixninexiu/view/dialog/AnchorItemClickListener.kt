/*
 * Handles taps on the anchor list in the leave-room dialog. After a fast-click guard, it copies
 * the tapped AdviseAnchorInfo into a new AnchorInfo, clears the leave-room flag, logs an event and
 * enters that room using the dialog's context.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.adapter.AnchorDialogAdapter
import com.ixvavel.sixninexiu.bean.AdviseAnchorInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.common.stats.EventTracker
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.common.util.LeaveRoomFlag
import com.ixvavel.sixninexiu.common.util.RoomNavigator

/** 直播间主播列表点击监听 */
internal class AnchorItemClickListener(
    private val dialog: LeaveRoomNormalDialog,
    private val adapter: AnchorDialogAdapter
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(baseAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Taps inside ClickUtil's fast-click window are dropped, so a double tap cannot start two
        // room entries.
        if (ClickUtil.isFastClick()) {
            return
        }
        // Reads from the constructor's adapter, not the baseAdapter argument; the cast throws
        // ClassCastException if a row is not AdviseAnchorInfo.
        val item = adapter.data[position] as AdviseAnchorInfo
        val anchorInfo = AnchorInfo().apply {
            roomType = Integer.valueOf(item.room_type)
            status = Integer.valueOf(item.status)
            rid = item.rid
            phonehallposter = item.phonehallposter
            headimage = item.headimage
            headimage120 = item.headimage120
        }
        // The flag is cleared before navigation starts.
        LeaveRoomFlag.setFlag(false)
        EventTracker.onEvent("999141")
        RoomNavigator.enterRoom(dialog.context, anchorInfo)
    }
}
