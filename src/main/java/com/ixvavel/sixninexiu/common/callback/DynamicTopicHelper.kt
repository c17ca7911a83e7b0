/*
 * Wraps the topic and dynamic-feed endpoints in one singleton. Each method builds an
 * NSRequestParams, names a fixed endpoint path and hands both to a client, together with a
 * callback object built from onSuccess and p. Most methods go through the OkHttp-based client from
 * HttpClient.getNsOkHttpClient() and return nothing, so results reach the caller only through
 * those lambdas. The two history methods use NSAsyncHttpClient instead and return its
 * RequestHandle.
 */
package com.ixvavel.sixninexiu.common.callback

import com.loopj.android.http.RequestHandle
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.TopicDynamicListBean
import com.ixvavel.sixninexiu.bean.TopicTabListBean
import com.ixvavel.sixninexiu.bean.TopicTopListBean
import com.ixvavel.sixninexiu.common.net.HttpClient
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import okhttp3.Call

object DynamicTopicHelper {

    const val TAG:String = "DynamicTopicHelper"

    /**
     * Set only by loadTopicConfig, so each call there replaces the Call from the previous one. The
     * other requests do not store their Call.
     */
    private var requestCall: Call? = null

    /**
     * 加载动态热榜
     */
    fun loadWeightList(onSuccess: (topicExt2: TopicTopListBean) -> Unit, p: ((type: Int?, mssg: String?) -> Unit)?){
        // Sends an empty parameter set. The callback class differs from loadTopicConfig's,
        // although both deliver a TopicTopListBean to onSuccess.
        val params = NSRequestParams()
        val url = "https://api.livestream.example/dynamic/dynamic/getWeightList"
        HttpClient.getNsOkHttpClient().request(url,
                params,
                TopicTopListIndexCallback(onSuccess, p)
        )

    }
    /**
     * 加载动态
     */
    fun loadTopicTabInfo(page: Int, id: Int?, onSuccess: (topicExt2: TopicTopListBean) -> Unit, p: ((type: Int?, mssg: String?) -> Unit)? = null){
        val params = NSRequestParams()
        // page and id go out exactly as given; no range check or null check is made on them here.
        params.put("page", page)
        params.put("id", id)
        val url = "https://api.livestream.example/dynamic/dynamic/getTopicTabInfo"
        HttpClient.getNsOkHttpClient().request(url,
                params,
                TopicTopListDataCallback(onSuccess, p)
        )

    }


    /**
     * 获取配置 标题版
     * getTopicConfig
     */
    fun loadTopicConfig(onSuccess: (topicExt2: TopicTopListBean) -> Unit, p: ((type: Int?, mssg: String?) -> Unit)? = null){
        val params = NSRequestParams()
        val url = "https://api.livestream.example/dynamic/dynamic/getTopicConfig"
        // Keeping the returned Call lets this object refer to the latest config request after the
        // method returns.
        requestCall = HttpClient.getNsOkHttpClient().request(url,
                params,
                TopicTopListResultCallback(onSuccess, p)
        )

    }


    /**
     * 获取配置 Tab
     * getTopicTab
     */
    fun loadTopicTab(onSuccess: (topicExt2: TopicTabListBean) -> Unit, p: ((type: Int?, mssg: String?) -> Unit)? = null){
        val params = NSRequestParams()
        val url = "https://api.livestream.example/dynamic/dynamic/getTopicTab"
        HttpClient.getNsOkHttpClient().request(url,
                params,
                TopicTabListCallback(onSuccess, p)
        )

    }



    /**
     * 关注话题
     */
    fun followTopic(id: Int?, onSuccess: (mssg: String) -> Unit, p: ((type: Int?, mssg: String?) -> Unit)?){
        val params = NSRequestParams()
        // The topic id is sent under the key id, the same key cancelFollowTopic uses, so both
        // calls address a topic the same way.
        params.put("id", id)
        val url = "https://api.livestream.example/dynamic/dynamic/followTopic"
        HttpClient.getNsOkHttpClient().request(url,
                params,
                BaseBeanCallbackAlt(onSuccess, p)
        )

    }

    /**
     * 加载话题下的动态ID
     */
    fun loadDynamicIdsByTopic(params: NSRequestParams, onSuccess: (topicDynamic: TopicDynamicListBean) -> Unit, p: ((type: Int?, mssg: String?) -> Unit)?){
        // Unlike the other methods, the parameters come from the caller, who must fill in whatever
        // the endpoint filters on; nothing is added here.
        val url = "https://api.livestream.example/dynamic/dynamic/getDynamicIdByTopicIdList"
        HttpClient.getNsOkHttpClient().request(url,
                params,
                TopicDynamicListCallback(onSuccess, p)
        )

    }

    /**
     * 取消关注话题
     */
    fun cancelFollowTopic(id: Int?, onSuccess: (content: String) -> Unit, p: ((type: Int?, mssg: String?) -> Unit)?){
        val params = NSRequestParams()
        params.put("id", id)
        val url = "https://api.livestream.example/dynamic/dynamic/cancelFollowTopic"
        HttpClient.getNsOkHttpClient().request(url,
                params,
                BaseBeanCallback(onSuccess, p)
        )

    }

    /**
     * 历史记录 列表
     */
    fun loadHistoryTopic(onSuccess: (topicExt2: TopicTopListBean) -> Unit, p: ((type: Int?, mssg: String?) -> Unit)? = null): RequestHandle {
        val params = NSRequestParams()
        val url = "https://api.livestream.example/dynamic/dynamic/getHistoryTopic"
        // Returning the loopj RequestHandle lets the caller cancel or check this request, which
        // the OkHttp-based methods above do not offer.
        val requestHandle = NSAsyncHttpClient.getInstance().request(url,
                params,
                TopicTopListEntityCallback(onSuccess, p))
        return requestHandle;
    }



    /**
     * 删除 历史记录 列表
     */
    fun deleteHistoryTopic(topicId: String, onSuccess: (baseResultInfo: BaseResultInfo) -> Unit, onFail: ((code: Int?, msg: String?) -> Unit)? = null): RequestHandle {
        val params = NSRequestParams()
        // Here the id is a String, whereas followTopic and cancelFollowTopic send an Int?, so the
        // caller passes the topic id as text.
        params.put("id", topicId)
        val url = "https://api.livestream.example/dynamic/dynamic/delHistoryTopic"
        val requestHandle = NSAsyncHttpClient.getInstance().request(url,
                params,
                BaseResultInfoJsonHandler(onSuccess, onFail))
        return requestHandle;
    }

}
