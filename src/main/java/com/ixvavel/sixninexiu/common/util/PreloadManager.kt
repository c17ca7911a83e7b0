package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.net.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.svga.SvgGiftManager

/**
 * Started once the main screen is up: asks for the gift resource list ([GiftDownloadCallback]
 * stores it), then fetches ahead what the live rooms will need, the gift animation files
 * ([SvgGiftManager.preloadGifts]).
 */
class PreloadManager private constructor() {

    fun preload() {
        HttpClient.getInstance().get(URL_GIFT_RESOURCES, null as NSRequestParams?, GiftDownloadCallback {
            SvgGiftManager.requireInstance().preloadGifts()
        })
    }

    companion object {
        // The gift resource list's path is not named in the code: one beside the gift lists'.
        private const val URL_GIFT_RESOURCES = "https://api.live.example/index.php/common/getGiftResourceList"

        private val shared = PreloadManager()

        @JvmStatic
        fun getInstance(): PreloadManager = shared
    }
}
