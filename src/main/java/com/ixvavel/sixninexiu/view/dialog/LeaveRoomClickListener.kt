/*
 * Handles the two buttons of LeaveRoomDialog. Close sends the "action_new_toclose_liveroom"
 * broadcast with status 1, dismisses the dialog and records event "999146". Follow hands off to
 * the dialog's followAnchor, and any other view id does nothing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.os.Bundle
import android.view.View
import com.ixvavel.miyu.R
import com.ixvavel.sixninexiu.broadcast.BroadcastManager
import com.ixvavel.sixninexiu.common.stats.EventTracker

internal class LeaveRoomClickListener(val dialog: LeaveRoomDialog) : View.OnClickListener{
    override fun onClick(v: View) {
        when (v.id) {
            R.id.txt_leave_room_close -> {
                val leaveBundle = Bundle()
                leaveBundle.putInt("status",1)
                // The broadcast goes out before the dialog is dismissed, and the event is logged
                // last.
                BroadcastManager.getInstance().sendBroadcast("action_new_toclose_liveroom", 1048581,leaveBundle)
                dialog.dismiss()
                EventTracker.onEvent("999146")
            }

            R.id.txt_leave_room_follow -> {
                dialog.followAnchor()
            }
        }
    }


}
