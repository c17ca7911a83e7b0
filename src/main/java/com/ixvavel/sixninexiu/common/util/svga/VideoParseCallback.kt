/*
 * Receives the result of the SVGA parsing that playSvga starts. On success it caches the entity in
 * GiftHelper and starts it on the view. On error it clears the running tag and calls playNext, so
 * the gift is skipped and the queue keeps moving.
 */
package com.ixvavel.sixninexiu.common.util.svga

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.gift.GiftHelper
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class VideoParseCallback(
    private val svgaView: SVGAImageView,
    private val manager: SvgGiftManager,
    private val urlRef: String
) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        LogUtil.d(manager.logTag, "ParseCompletion onComplete    size = ${manager.messageQueue?.size!!}     ")
        // The cache key is read from currentMessage when parsing finishes, not when the parse
        // starts.
        GiftHelper.getInstance().putVideoItem(manager.currentMessage?.gid.toString(), videoItem)
        svgaView.setVideoItem(videoItem)
        svgaView.startAnimation()
    }

    override fun onError() {
        LogUtil.d(manager.logTag, "ParseCompletion onError ")
        manager.stubView?.setTag(R.id.tag_svg_anim, null)
        manager.playNext()
    }

}
