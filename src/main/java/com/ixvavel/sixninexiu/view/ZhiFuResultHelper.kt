/*
 * Keeps the last pay-query result as JSON in ConfigPrefs. saveResult writes it with Gson,
 * getSavedResult parses it back, and isBannerEmpty and needRequest check whether that cached
 * result has any banners. Serialize and parse errors are only logged.
 */
package com.ixvavel.sixninexiu.view

import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.ixvavel.sixninexiu.bean.ZhiFuResult
import com.ixvavel.sixninexiu.common.ConfigPrefs
import com.ixvavel.sixninexiu.common.util.LogUtil

/**
 * Description:查询支付接口辅助类
 */
object ZhiFuResultHelper {

    const val TAG = "UserZhiFuGsonHelper : "

    /**
     * 保存支付结果本地缓存
     * 保存一份到本地存储中
     */
    fun saveResult(result: ZhiFuResult?) {
        // A null result is ignored, so the earlier cache stays in place.
        if (result != null) {
            val builder = GsonBuilder().create()
            try {
                ConfigPrefs.getInstance().userZhifuInformation = builder.toJson(result)
            } catch (e: Exception) {
                LogUtil.log(TAG, "用户支付数据解析失败")
            }
        }
    }

    /**
     * return true banner数据为空 反之有数据
     * 判断缓存数据中没有banner 返回true 反之返回false
     */
    fun isBannerEmpty(): Boolean {
        // True when nothing is cached, parsing fails, or data or banners is null or empty. For
        // example, a cached result with one banner gives false.
        val result = getSavedResult()
        if (result != null
            && result.data != null
            && result.data?.banners != null
            && ((result.data?.banners?.size ?: 0) > 0)
        )
            return false
        return true
    }

    /** The pay tips are fetched while no banner is cached. */
    fun needRequest(): Boolean = isBannerEmpty()

    /** 从本地存储中获取用户支付接口信息*/
    fun getSavedResult(): ZhiFuResult? {
        val value = ConfigPrefs.getInstance().userZhifuInformation
        // Empty or blank text skips parsing and returns null.
        if (!TextUtils.isEmpty(value) && !value.isBlank()) {
            val builder = GsonBuilder().create()
            try {
                val result = builder.fromJson(value, ZhiFuResult::class.java)
                LogUtil.log(TAG, result.toString())
                return result
            } catch (e: Exception) {
                LogUtil.log(TAG, e.message)
            }

        }
        return null
    }
}
