/*
 * Handles the server's reply to a bid amount request from BiddingShopBidDialog and writes the
 * results back into that dialog's fields. A 401 code opens the margin rule dialog with the
 * dialog's goodsId and depositPrice. A 403 code shows the message and stores the reply's
 * "data.amount", formatted with the dialog's df, in dialog.cache. Any other code only shows the
 * message, and onFailure does nothing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.text.TextUtils
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.net.ResponseCallback
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import org.json.JSONException
import org.json.JSONObject

class BiddingAmountCallback(private val dialog: BiddingShopBidDialog) : ResponseCallback<BaseResultInfo>() {
    override fun onSuccess(code: Int, result: String?, msg: String?, baseResultInfo: BaseResultInfo?) {
        // Once the dialog has no context, the reply is dropped without showing anything.
        if (dialog.mContext == null) {
            return
        }
        if (code == 401) {
            // 401: show the margin rule dialog for this goods
            if (dialog.biddingMarginRuleDialog == null) {
                // Created on the first 401 only and reused on later 401s.
                dialog.biddingMarginRuleDialog = BiddingMarginRuleDialog(dialog.mContext)
            }
            dialog.biddingMarginRuleDialog?.showDialog(dialog.goodsId, dialog.depositPrice)
        } else if (code == 403) {
            // 403: keep the amount returned in "data" as the cache value
            ToastUtil2.showToast(msg)
            try {
                val jsonObject = JSONObject(result)
                val jData = jsonObject.optJSONObject("data")
                var cacheStr = jData?.optString("amount")
                // A missing or empty amount becomes "0", so cache ends up as df's format of 0.
                if (TextUtils.isEmpty(cacheStr)) {
                    cacheStr = "0"
                }
                val cache428 = dialog.df.format(cacheStr?.toFloat())
                dialog.cache = cache428

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            ToastUtil2.showToast(msg)
        }
    }

    override fun onFailure(i: Int, s: String?) {

    }

}
