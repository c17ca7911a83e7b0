package com.ixvavel.sixninexiu.common.util.gift

import android.content.Context
import android.text.style.ImageSpan
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.LevelImageSpan

/**
 * Gift icons drawn inside chat lines, by gift id. The icon is the gift's cached picture
 * (GiftResourceCache); while that is not on disk yet the default gift icon stands in and the
 * picture is fetched, and the real icon is used (and kept) once it is there.
 */
class GiftManager private constructor() {
    private val spans = HashMap<String, ImageSpan>()

    @Synchronized
    fun getGiftSpan(context: Context, gid: String): ImageSpan {
        spans[gid]?.let { return it }
        val file = GiftResourceCache.getInstance().fileOf(gid)
        val bitmap = if (file.exists()) ImageLoader.decodeFile(file) else null
        if (bitmap == null) {
            GiftResourceCache.getInstance().load(gid)
            return LevelImageSpan(context, R.drawable.icon_gift_default)
        }
        val span = LevelImageSpan(context, bitmap)
        spans[gid] = span
        return span
    }

    @Synchronized
    fun clear() {
        spans.clear()
    }

    companion object {
        private val shared by lazy { GiftManager() }

        @JvmStatic
        fun getInstance(): GiftManager = shared
    }
}
