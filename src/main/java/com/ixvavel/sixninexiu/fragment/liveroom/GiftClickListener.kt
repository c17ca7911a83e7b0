package com.ixvavel.sixninexiu.fragment.liveroom

import android.view.View
import com.ixvavel.sixninexiu.broadcast.BroadcastManager

/** "送礼" on the own-contribution bar: asks the live room to open its gift panel. */
object GiftClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        BroadcastManager.getInstance().sendBroadcast("show_gift_dialog")
    }
}
