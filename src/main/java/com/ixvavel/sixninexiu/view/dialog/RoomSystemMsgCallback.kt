/*
 * Copies room settings from the server reply into app-wide state held by NineShowApplication and
 * PayConfig. A null or empty list leaves the stored list unchanged, so earlier values persist.
 */
package com.ixvavel.sixninexiu.view.dialog

import com.ixvavel.sixninexiu.application.NineShowApplication
import com.ixvavel.sixninexiu.bean.RoomSystemMsgResultInfo
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler
import com.ixvavel.sixninexiu.config.PayConfig

internal class RoomSystemMsgCallback : JsonResponseHandler<RoomSystemMsgResultInfo>() {

    public override fun onSuccess(code: Int, msg: String?, info: RoomSystemMsgResultInfo?) {
        if (info != null) {
            if (info.data != null && info.data.priv != null && info.data.priv.size > 0) {
                NineShowApplication.setPrivList(info.data.priv)
            }
            if (info.data != null && info.data.chatWord != null && info.data.chatWord.size > 0) {
                NineShowApplication.setChatWordList(info.data.chatWord)
            }
            if (info.data != null) {
                NineShowApplication.isDoupic = info.data.isDoupic
            }

            if (info.data != null && info.data.payType != null) {
                PayConfig.aliPay = info.data.payType.ali_pay
                PayConfig.wxPay = info.data.payType.wx_pay
            }

            // This only ever sets the flag to true; any other value leaves the flag as it was.
            if (info.data != null && info.data.showwwj == 1) {
                NineShowApplication.isShowWwj = true
            }

            if (info.data != null && info.data.topUserLevel != null && info.data.topUserLevel.size > 0) {
                NineShowApplication.setTopUserLevelList(info.data.topUserLevel)
            }
        }
    }

    /**
     * Failures are ignored, so the previously stored settings remain in use.
     */
    public override fun onFailure(code: Int, errorMsg: String) { }
}
