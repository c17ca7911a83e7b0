package com.ixvavel.sixninexiu.view

import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * The footer's gift button animation, decoded once: it goes on the button's SVGA view and plays;
 * later plays restart it there (isFirst false). A failed decode leaves the button as it is.
 */
class GiftSvgaParseCompletion(private val footer: MBLiveRoomFooterView) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        val svgaView = footer.findViewById<SVGAImageView>(R.id.iv_liveroom_svga) ?: return
        svgaView.setVideoItem(videoItem)
        svgaView.startAnimation()
        footer.isFirst = false
    }

    override fun onError() {
    }
}
