/*
 * Receives the result of parsing an animated emoticon. On success it sets the emotion type from
 * the cached ChatMessage for emotionKey, plays the video in svgaView and tags loadingView true
 * under tag_svg_loading. On error it logs and tags loadingView false.
 */
package com.ixvavel.sixninexiu.view

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser

/**
 * 动态表情解析完成 回调
 *
 */
class PhizSvgaParseListener internal constructor(
    private val svgaView: SVGAImageView,
    private val phizView: PhizSVGAView,
    private val emotionKey: String,
    private val loadingView: SVGAImageView
) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        LogUtil.print(PhizSVGAView.getLogTag(phizView),"ParseCompletion onComplete")
        // A missing cache entry, or one that is not a ChatMessage, gives type 0.
        val emotionType = (phizView.cacheEmojy[emotionKey] as? ChatMessage)?.emotionType ?: 0
        PhizSVGAView.setEmotionType(phizView, emotionType)
        svgaView.videoItem = videoItem
        svgaView.startAnimation()
        loadingView.setTag(R.id.tag_svg_loading, true)
    }

    override fun onError() {
        LogUtil.print(PhizSVGAView.getLogTag(phizView),"ParseCompletion onError ")
        loadingView.setTag(R.id.tag_svg_loading, false)
    }
}
