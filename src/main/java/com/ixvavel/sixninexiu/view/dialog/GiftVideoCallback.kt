/*
 * On success, stores the parsed animation in dialog.videoItem; if parsing fails, shows the gift
 * result container instead.
 */
package com.ixvavel.sixninexiu.view.dialog

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class GiftVideoCallback(private val dialog: NewUserGiftBagDialog) : SVGAParser.ParseCompletion {

    override fun onComplete(videoEntry: SVGAVideoEntity) {
        dialog.videoItem = videoEntry
    }

    override fun onError() {
        dialog.showOpenGiftResultContainer()
    }
}
