/*
 * Handles the reply to claiming the sign-in reward at position in NewUserEggDialog's signList, and
 * shows the message whatever the code is. On 200 it marks that entry as claimed (get = 2), swaps
 * its url for greyUrl when one is sent, and refreshes signAdapter. If the reply has a list, it
 * then opens the recharge pack dialog with that list and tracks an event.
 */
package com.ixvavel.sixninexiu.view.dialog

import com.ixvavel.sixninexiu.bean.NewUserEggSignBean
import com.ixvavel.sixninexiu.common.net.ResponseCallback
import com.ixvavel.sixninexiu.common.stats.EventTracker
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.ToastUtil2

class NewUserEggSignCallback(private val dialog: NewUserEggDialog,private val position:Int) : ResponseCallback<NewUserEggSignBean>(){
    override fun onSuccess(code: Int, result: String?, msg: String?, obj: NewUserEggSignBean?) {
        LogUtil.log("EggInterface : 领取签到奖励 -> ", "${obj?.data?.list?.size?:"null"}")
        ToastUtil2.showToast(msg?:"")
        if(code==200){
            dialog.signList?.let {
                // Guards the index: position 3 with a 3-item list skips the entry update, but the
                // pack dialog below can still open.
                if (it.isNotEmpty() && it.size > position){
                    it[position].get = 2
                    obj?.data?.greyUrl?.let { greyUrl->
                        it[position].url = greyUrl
                    }
                    dialog.signAdapter?.notifyDataSetChanged()
                }
            }
            obj?.data?.let{
                it.list?.let { list->
                    NewUsergRechargePackDialog(dialog.context, list).show()
                    EventTracker.trackEvent("999185")
                }
            }
        }
    }

    /**
     * A failed request only shows its message, and the list is left unchanged.
     */
    override fun onFailure(code: Int, msg: String?) {
        ToastUtil2.showToast(msg?:"")
    }
}
