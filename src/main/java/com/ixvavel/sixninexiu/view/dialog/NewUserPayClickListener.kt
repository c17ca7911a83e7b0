/*
 * Handles the pay button of the new-user dialog: without a logged-in user it opens login and
 * stops; otherwise, for a positive amount, it records a tracking event and opens the pay dialog
 * with the room id, or 0 when there is no room info.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.common.stats.EventTracker
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.ixvavel.sixninexiu.login.LoginEntryActivity

internal class NewUserPayClickListener(private val dialog: NewUserPayDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        if (AppGlobals.currentUser == null) {
            RoomNavigator.toLogin(dialog.activity, LoginEntryActivity.FROM_LIVEROOM)
            return
        }
        if (dialog.payMoney > 0) {
            EventTracker.trackEvent("95110")
            PayDialog.show2(dialog.context, dialog.roomInfo?.rid ?: 0, dialog.payMoney, 11004, null)
        }
    }
}
