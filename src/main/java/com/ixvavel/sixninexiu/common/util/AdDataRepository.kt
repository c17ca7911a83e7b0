package com.ixvavel.sixninexiu.common.util

import com.google.gson.Gson
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.net.HttpClient2
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.loopj.android.http.TextHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

/**
 * Data the splash and the main screens fetch at start: the room an ad points to, the share of
 * third-party ads among the splash ads, and the online recommendation list.
 * getRoomInfo is the app's known room-info path; the ad-ratio and recommendation paths are not
 * named elsewhere in the code (plausible paths on the same host).
 */
class AdDataRepository private constructor() {

    /** The server's ad settings: one third-party ad in every gdt_ad_ratio splash ads. */
    class AdRatio(val gdt_ad_ratio: Int)

    /** The online recommendation list (raw items), empty until fetched. */
    var recommendList: List<JSONObject> = emptyList()
        private set

    fun fetchRoomInfo(rid: String, callback: (RoomInfo) -> Unit) {
        val params = NSRequestParams()
        params.put("rid", rid)
        HttpClient2.getInstance().get(URL_ROOM_INFO, params, object : JsonHandler() {
            override fun onData(data: JSONObject) {
                val room = Gson().fromJson(data.toString(), RoomInfo::class.java)
                if (room != null) callback(room)
            }
        })
    }

    /** Fetches the ad ratio and hands it on (AdManager keeps it). */
    fun loadAdRatio(callback: (AdRatio) -> Unit) {
        HttpClient2.getInstance().get(URL_AD_RATIO, NSRequestParams(), object : JsonHandler() {
            override fun onData(data: JSONObject) {
                val ratio = AdRatio(data.optInt("gdt_ad_ratio", AppConfig.getInstance().gdtAdRatio))
                callback(ratio)
            }
        })
    }

    fun requestRecommendList() {
        HttpClient2.getInstance().get(URL_RECOMMEND, NSRequestParams(), object : JsonHandler() {
            override fun onData(data: JSONObject) {
                val list = data.optJSONArray("list") ?: return
                recommendList = (0 until list.length()).mapNotNull { list.optJSONObject(it) }
            }
        })
    }

    /** Fetches the repository's data again: the ad ratio (to callback, may be null) and the list. */
    fun request(callback: ((AdRatio) -> Unit)?) {
        loadAdRatio { callback?.invoke(it) }
        requestRecommendList()
    }

    fun clear() {
        recommendList = emptyList()
    }

    /** Hands the data object of a code-200 answer on; anything else is only logged. */
    private abstract class JsonHandler : TextHttpResponseHandler() {
        abstract fun onData(data: JSONObject)

        override fun onSuccess(statusCode: Int, headers: Array<out Header>?, body: String?) {
            try {
                val json = JSONObject(body ?: "")
                val data = json.optJSONObject("data")
                if (json.optInt("code") == 200 && data != null) onData(data)
            } catch (e: Exception) {
                LogUtil.error(TAG, "bad answer: $e")
            }
        }

        override fun onFailure(statusCode: Int, headers: Array<out Header>?, body: String?, throwable: Throwable?) {
            LogUtil.warn("$TAG request failed: $statusCode")
        }
    }

    companion object {
        private const val TAG = "AdDataRepository"
        private const val URL_ROOM_INFO = "https://api.liveapp.example/v2/room_live/getRoomInfo"
        private const val URL_AD_RATIO = "https://api.liveapp.example/channel/mobileartist/getAdRatio"
        private const val URL_RECOMMEND = "https://api.liveapp.example/v2/recommend/onlineList"

        private val repository by lazy { AdDataRepository() }

        fun getInstance(): AdDataRepository = repository
    }
}
