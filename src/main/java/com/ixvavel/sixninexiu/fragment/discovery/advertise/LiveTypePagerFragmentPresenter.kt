/*
 * Issues two channel requests for the live-type pager: an advertisement lookup for one position,
 * and a paged channel-tag listing. Each call creates a fresh callback that carries its page and
 * refresh flag. Replies therefore reach the attached view with the context they were requested in.
 * The callbacks read this presenter's view, and ChannelTagCallback also logs under its tag.
 */
package com.ixvavel.sixninexiu.fragment.discovery.advertise

import com.ixvavel.sixninexiu.common.net.HttpClient2
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.fragment.discovery.contract.AdvertiseManager
import com.ixvavel.sixninexiu.mvp.MvpBasePresenter

class LiveTypePagerFragmentPresenter : MvpBasePresenter<AdvertiseManager.AdvertiseListener>(), AdvertiseManager.LiveTypePagerPresenterApi {

    /**
     * Log tag used here and by ChannelTagCallback when it logs a successful reply.
     */
    val  tag: String = LiveTypePagerFragmentPresenter::class.java.simpleName

    override fun loadChannelAd(refresh: Boolean, channelType: String, page: Int) {
        val client = HttpClient2.getInstance()
        val params = NSRequestParams()
        params.add("position", channelType)
        // channelType is sent as the ad position and is also handed to the callback, together with
        // page and refresh.
        val handler = AdvertiseResultCallback(this, page, channelType, refresh)
        client.get("https://api.streamhub.example/channel/main/ad", params, handler)
    }

    override fun loadTagPage(refresh: Boolean, tagType: String, page: Int) {
        LogUtil.debug(tag, "initTypePageData tagType----$tagType")
        val client = HttpClient2.getInstance()
        client?.setURLEncodingEnabled(false)
        val params = NSRequestParams().apply {
            put("tag", tagType)
            put("page", page)
        }
        // Only page and refresh travel with this callback; tagType is not passed back with the
        // reply.
        val handler = ChannelTagCallback(this, page, refresh)
        client.get("https://api.streamhub.example/channel/main/channelTag", params, handler)
    }

    private fun mapTypeId(id: String): String = when (id) {
        "1" -> "23"
        "2" -> "19"
        "3" -> "18"
        "4" -> "21"
        "7" -> "5"
        "15" -> "15"
        "17" -> "22"
        "18" -> "5"
        "19" -> "20"
        "16" -> "16"
        else -> "5"
    }


}
