/*
 * Handles the reply to the newcomer reward claim. Status 200 stores actNewUserGift = 1 in
 * ConfigPrefs. Every path toasts the server message and closes the dialog, failures included.
 */
package com.ixvavel.sixninexiu.view.dialog

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.ConfigPrefs
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback
import com.ixvavel.sixninexiu.common.util.ToastUtil2

/** 新人奖励监听 */
class NewcomerRewardCallback internal constructor(private val dialog: NewcomerRewardDialog) : JsonResponseCallback<BaseResultInfo>() {
    override fun onFailure(statusCode: Int, error_msg: String?) {
        ToastUtil2.show(error_msg)
        dialog.dismiss()
    }

    override fun onSuccess(
        statusCode: Int,
        response: String?,
        baseInfo: BaseResultInfo?
    ) {
        // Other success statuses still toast and dismiss, but leave the stored flag unchanged.
        if (statusCode == 200) {
            ConfigPrefs.getInstance().actNewUserGift = 1
        }
        // baseInfo may be null, so a null message is passed on.
        ToastUtil2.show(baseInfo?.message)
        dialog.dismiss()
    }
}
