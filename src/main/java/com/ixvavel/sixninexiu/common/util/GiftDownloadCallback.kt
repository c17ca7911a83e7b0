/*
 * Handles the gift-list response. Only when the parsed bean has code 200 and non-null data, and
 * the raw body is not blank, is the raw JSON string cached in AppConfig, passed to
 * GiftDownloadHelper.handleResult and then given to the optional callback. Every other outcome,
 * including a network failure, goes to GiftDownloadHelper.handleError with a reason and the same
 * callback.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.bean.SvgGiftDownBean
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback

class GiftDownloadCallback(private val callback: ((svgGiftDownBean: SvgGiftDownBean) -> Unit)?) : JsonResponseCallback<SvgGiftDownBean>(){

    override fun onSuccess(code: Int, s: String?, obj: SvgGiftDownBean?) {
        if (obj != null && obj.code == 200 && obj.data != null
                && !s.isNullOrBlank()) { // 数据校验通过后再存入
            LogUtil.log("AppInitDownloadResHelper", "接口请求 : 成功 -> 存储 & 礼物数据大小 ${obj.data?.giftList?.size ?: "null"}")
            AppConfig.getInstance().svgGiftList = s //  缓存
            GiftDownloadHelper.handleResult(obj)
            callback?.invoke(obj)  //  回调
        } else {
            GiftDownloadHelper.handleError("返回数据为空", callback)
        }
    }

    override fun onFailure(code: Int, msg: String?) {
        LogUtil.log("AppInitDownloadResHelper", "onFailure : code : $code , msg : $msg")
        GiftDownloadHelper.handleError("接口请求失败", callback)
    }
}
