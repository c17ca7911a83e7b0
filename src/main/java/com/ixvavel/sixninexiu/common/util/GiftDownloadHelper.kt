package com.ixvavel.sixninexiu.common.util

import com.google.gson.Gson
import com.ixvavel.sixninexiu.bean.SvgGiftDownBean
import com.ixvavel.sixninexiu.common.AppConfig

/**
 * The gift resource list the server sent last (GiftDownloadCallback stores its JSON in
 * AppConfig.svgGiftList): read once from there, replaced by each new answer.
 */
object GiftDownloadHelper {
    private const val TAG = "GiftDownloadHelper"

    private var bean: SvgGiftDownBean? = null

    fun handleResult(result: SvgGiftDownBean) {
        bean = result
    }

    /** The request failed: the callback gets the stored list, if there is one. */
    fun handleError(msg: String, callback: ((svgGiftDownBean: SvgGiftDownBean) -> Unit)?) {
        LogUtil.log(TAG, msg)
        getSvgGiftBean()?.let { callback?.invoke(it) }
    }

    fun getSvgGiftBean(): SvgGiftDownBean? {
        if (bean == null) {
            val json = AppConfig.getInstance().svgGiftList
            if (!json.isNullOrBlank()) {
                try {
                    bean = Gson().fromJson(json, SvgGiftDownBean::class.java)
                } catch (e: Exception) {
                    LogUtil.log(TAG, "stored gift list unreadable: " + e.message)
                }
            }
        }
        return bean
    }

    /** The version (update time) of gift [gid]'s resource of [type] (1: the gift animation), "" when unknown. */
    fun getVersion(gid: String?, type: Int): String {
        if (gid.isNullOrBlank() || type != 1) return ""
        val gift = getSvgGiftBean()?.data?.giftList?.firstOrNull { it?.gid == gid }
        return gift?.updatetime ?: ""
    }

    /** The url of [gid]'s resource of [type] (3: a car's entry animation), "" when the list names none. */
    fun getResourceUrl(gid: String?, type: Int): String {
        if (gid.isNullOrBlank() || type != 3) return ""
        val car = getSvgGiftBean()?.data?.carList?.firstOrNull { it?.gid == gid }
        return car?.url ?: ""
    }
}
