/*
 * Handles the server reply to opening the new-user gift bag. On code 200 with data, it fills the
 * dialog's gift list, refreshes the list view and plays the animation. It also turns off the egg
 * effect and broadcasts that the hot icon should be hidden.
 */
package com.ixvavel.sixninexiu.view.dialog

import com.ixvavel.sixninexiu.bean.NewUserGiftOpenBean
import com.ixvavel.sixninexiu.broadcast.BroadcastManager
import com.ixvavel.sixninexiu.common.net.ResponseCallback
import com.ixvavel.sixninexiu.common.stats.EventTracker
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.view.EggSwitchConfig

class GiftOpenCallback(private val dialog: NewUserGiftBagDialog) : ResponseCallback<NewUserGiftOpenBean>() {

    override fun onSuccess(code: Int, msg: String?, errorMessage: String?, bean: NewUserGiftOpenBean?) {
        if (code == 200 && bean != null && bean.data != null) {
            EventTracker.track("999178")
            EggSwitchConfig.EggEffectProvider.setEnabled(false)
            BroadcastManager.get().send("action_new_user_dismiss_hot_icon_event")
            // The list is replaced rather than appended to. The layout manager's item count is set
            // to the new size before the adapter is told to redraw.
            dialog.listGift.clear()
            dialog.listGift.addAll(bean.data)
            dialog.giftLayoutManager?.itemCount = dialog.listGift.size
            dialog.giftOpenAdapter?.notifyDataSetChanged()
            dialog.showSvg()
        } else if (code == 401 && dialog.context != null) {
            EggSwitchConfig.EggEffectProvider.setEnabled(false)
            BroadcastManager.get().send("action_new_user_dismiss_hot_icon_event")
            dialog.dismiss()
            NewUserLoseEfficacyDialog(dialog.context).show()
        } else {
            ToastUtil2.show(errorMessage ?: "")
            // Only 400 also closes the dialog; other codes, and a 200 without data, leave it open.
            if (code == 400) {
                EggSwitchConfig.EggEffectProvider.setEnabled(false)
                BroadcastManager.get().send("action_new_user_dismiss_hot_icon_event")
                dialog.dismiss()
            }
        }
    }

    override fun onFailure(code: Int, msg: String?) {
        ToastUtil2.show(msg ?: "")
    }
}
