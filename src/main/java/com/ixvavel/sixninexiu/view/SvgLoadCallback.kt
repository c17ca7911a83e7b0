/*
 * Handles the result of an SVGA parse. On success it loads the parsed video into svgaView, starts
 * it, and sets loadingView's tag_svg_loading tag to true. On error it only sets that tag to false.
 * voiceSouceSVGView supplies just the log tag.
 */
package com.ixvavel.sixninexiu.view

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SvgLoadCallback(val svgaView: SVGAImageView, val voiceSouceSVGView: VoiceSouceSVGView, private val loadingView: SVGAImageView, private val url: String) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        LogUtil.log(voiceSouceSVGView.TAG, "ParseCompletion onComplete")
        svgaView.setVideoItem(videoItem)
        svgaView.startAnimation()
        loadingView.setTag(R.id.tag_svg_loading, true)
    }

    override fun onError() {
        LogUtil.log(voiceSouceSVGView.TAG, "ParseCompletion onError ")
        loadingView.setTag(R.id.tag_svg_loading, false)
    }

}
