/*
 * Open SVGA parse handler that logs each outcome with its tag. A decoded animation goes to the
 * optional callback. On error, it asks SvgaResourceManager to delete the SVGA file for that tag,
 * and a null tag is passed through unchanged.
 */
package com.ixvavel.sixninexiu.common.util

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

open class VoiceGameSvgCallback(
        private val tag: String? = null,
        val callback: ((videoItem: SVGAVideoEntity) -> Unit)? = null
) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        LogUtil.log("VoiceGameSvgHelper : ", "onComplete : $tag")
        callback?.invoke(videoItem)
    }

    override fun onError() {
        LogUtil.log("VoiceGameSvgHelper : ", "onError : $tag")
        SvgaResourceManager.getInstance().deleteSvgaFile(tag)
    }

}
