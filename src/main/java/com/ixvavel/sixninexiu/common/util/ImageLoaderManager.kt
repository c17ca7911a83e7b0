/*
 * Each with(context) call makes a new Request that holds only the context. Each load builds a new
 * SVGAParser, which decodes and hands the result to a SvgaPlayCompletion bound to the view. A null
 * context falls back to the view's own context.
 */
package com.ixvavel.sixninexiu.common.util

import android.content.Context
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import java.net.URL

/**
 * Plays SVGA animations in views: with(context).load(view, url) for one from the network,
 * loadSvga(view, name) for one shipped in the assets ("name.svga").
 */
class ImageLoaderManager private constructor() {

    fun with(context: Context?): Request = Request(context)

    class Request(private val context: Context?) {
        fun load(view: SVGAImageView?, url: String?) {
            // A null view or an empty url returns without touching the view.
            if (view == null || url.isNullOrEmpty()) return
            try {
                // URL() throws for a malformed string; that is caught and logged, and the view
                // stays as it was.
                SVGAParser(context ?: view.context).decodeFromURL(URL(url), SvgaPlayCompletion(view), null)
            } catch (e: Exception) {
                LogUtil.e("ImageLoaderManager", "load $url: $e")
            }
        }

        fun loadSvga(view: SVGAImageView?, name: String) {
            if (view == null) return
            // ".svga" is appended to the name, so "gift" reads gift.svga from the assets.
            SVGAParser(context ?: view.context).decodeFromAssets("$name.svga", SvgaPlayCompletion(view))
        }
    }

    companion object {
        @JvmStatic
        val instance = ImageLoaderManager()
    }
}
