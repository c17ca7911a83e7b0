/*
 * Handles the reply to NewUserEggDialog's egg request. On 200 it sets canNiu to false and
 * refreshes the egg data, then shows the svg dialog only when EggSwitchConfig allows it and the
 * reply carries data. On any other code it shows the message. Code 400 also marks payment as
 * required, runs the dialog's showZhiFuFast callback, tracks an event and closes the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import com.ixvavel.sixninexiu.bean.NewUserNiuEggBean
import com.ixvavel.sixninexiu.common.net.ResponseCallback
import com.ixvavel.sixninexiu.common.stats.EventTracker
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.view.EggSwitchConfig

internal class NewUserNiuEggCallback(private val dialog: NewUserEggDialog) : ResponseCallback<NewUserNiuEggBean>() {
    override fun onSuccess(code: Int, result: String?, msg: String?, obj: NewUserNiuEggBean?) {
        if (code == 200) {
            dialog.canNiu = false
            dialog.updateEggData()
            if (EggSwitchConfig.shouldShowSvg() && obj != null) {
                obj.data?.let {
                    val eggSvgDialog = NewUserEggSvgDialog(dialog.context, it)
                    eggSvgDialog.show()
                    EventTracker.trackEvent("999184")
                }
            }
        } else {
            ToastUtil2.showText(msg)
            if(code == 400){
                EggSwitchConfig.setPayRequired(true)
                // When no callback is set, the safe call skips it, and the dialog is still
                // dismissed.
                dialog.showZhiFuFast?.invoke()
                EventTracker.trackEvent("999182")
                dialog.dismiss()
            }
        }
    }

    override fun onFailure(code: Int, msg: String?) {
        ToastUtil2.showText(msg)
    }

}
