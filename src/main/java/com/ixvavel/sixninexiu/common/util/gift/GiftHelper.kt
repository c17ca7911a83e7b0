package com.ixvavel.sixninexiu.common.util.gift

import com.opensource.svgaplayer.SVGAVideoEntity

/** Gift animations already parsed, by gift id, so a repeated gift is not parsed again. */
class GiftHelper private constructor() {
    private val videoItems = HashMap<String, SVGAVideoEntity>()

    @Synchronized
    fun getVideoItem(gid: String): SVGAVideoEntity? = videoItems[gid]

    @Synchronized
    fun putVideoItem(gid: String, videoItem: SVGAVideoEntity) {
        videoItems[gid] = videoItem
    }

    @Synchronized
    fun clear() {
        videoItems.clear()
    }

    companion object {
        private val instance = GiftHelper()

        @JvmStatic
        fun getInstance(): GiftHelper = instance
    }
}
