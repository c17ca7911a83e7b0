package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.util.svga.SvgGiftManager

/**
 * Started once the main screen is up: fetches ahead what the live rooms will need, the gift
 * animation files ([SvgGiftManager.preloadGifts]).
 */
class PreloadManager private constructor() {

    fun preload() {
        SvgGiftManager.requireInstance().preloadGifts()
    }

    companion object {
        private val shared = PreloadManager()

        @JvmStatic
        fun getInstance(): PreloadManager = shared
    }
}
