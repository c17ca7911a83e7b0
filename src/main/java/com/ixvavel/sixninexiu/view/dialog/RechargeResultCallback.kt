/*
 * Handles the result of a fast recharge. On failure, it shows an error. On success, it copies the
 * returned balances into the current user, asks the application to refresh user info, and writes
 * the new money value into the dialog's balance view.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.text.TextUtils
import android.widget.TextView

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.NineShowApplication
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.ixvavel.sixninexiu.pay.PayManager

import org.json.JSONObject

// 充值结果回调
class RechargeResultCallback(private val dialog: ZhiFuFastDialog) : PayManager.PayCallback {
    override fun failure() {
        RoomNavigator.showError("更新金币信息失败！ 请重新登录")
    }

    override fun success(respoonse: String?) {
        try {
            if (respoonse != null) {
                val jsonObject = JSONObject(respoonse)
                // The code is compared as a string, so a numeric 200 in the JSON also matches.
                if (TextUtils.equals("200", jsonObject.optString("code"))) {
                    val data = jsonObject.optJSONObject("data")
                    if (data != null) {
                        // Fields missing from data become 0, so a response with money but no
                        // tokencoin resets tokencoin to 0.
                        AppGlobals.currentUser?.money = data.optInt("money").toLong()
                    }

                    if (data != null) {
                        AppGlobals.currentUser?.tokencoin = data.optInt("tokencoin").toLong()
                    }

                    if (data != null) {
                        AppGlobals.currentUser?.wealthlevel = data.optInt("wealthlevel")
                    }

                    NineShowApplication.getInstance().refreshUserInfo()

                    val tvMoney = dialog.findViewById<TextView>(R.id.tvMoney)
                    // The balance text is refreshed even when data is null, showing the existing
                    // money, or "--" if there is no current user.
                    tvMoney.setText(AppGlobals.currentUser?.money?.toString() ?: "--")
                }

                // Marked as charged for any parsed response, whatever the code. It is not set if
                // parsing throws.
                AppGlobals.currentUser?.isCharge = 1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
