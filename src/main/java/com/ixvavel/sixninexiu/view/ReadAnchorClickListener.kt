/*
 * Opens an anchor from a list row: either the user's profile page or the anchor's room.
 */
package com.ixvavel.sixninexiu.view

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.bean.ReadAnchorInfo
import com.ixvavel.sixninexiu.common.util.ClickUtil
import com.ixvavel.sixninexiu.common.util.RoomNavigator

internal class ReadAnchorClickListener(
    private val anchorInfo: ReadAnchorInfo,
    private val holder: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Taps that ClickUtil counts as fast are ignored. The profile opens only for opentime ""
        // with a roomType other than 4, where null or blank counts as not 4. A null opentime is
        // not equal to "", so it enters the room. A non-numeric roomType makes toInt throw.
        if (!ClickUtil.isFastClick()) if (TextUtils.equals(anchorInfo.opentime, "")
            && anchorInfo.roomType?.takeIf { !it.isBlank() }?.toInt() != 4
        ) {
            //进入用户详情
            PersonalInforActivity.start(holder.itemView.context, true, anchorInfo.artistuid)
        } else {
            // A null or blank roomType becomes 0. The fourth argument is true only when opentime
            // has text.
            val roomType = anchorInfo.roomType?.takeIf { !it.isBlank() }?.toInt()
                ?: 0
            RoomNavigator.enterRoom(
                holder.itemView.context, roomType,
                anchorInfo.rid.toString(), anchorInfo.opentime.isNullOrBlank().not(), anchorInfo.nickname
            )
        }
    }
}
