package com.ixvavel.sixninexiu.common.util

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Plays a head frame (an SVGA by frame id) in a view. The frame comes from the frame cache
 * (FrameResourceManager); a frame not cached yet starts its download there and shows nothing
 * this time.
 */
class SvgaLoader private constructor() {

    fun load(view: SVGAImageView?, frameId: String?) {
        if (view == null || frameId.isNullOrEmpty()) return
        val stream = FrameResourceManager.getInstance().loadFrame(frameId) ?: return
        SVGAParser(view.context).decodeFromInputStream(stream, frameId, SvgaPlayCompletion(view), true, null, frameId)
    }

    companion object {
        private val shared = SvgaLoader()

        @JvmStatic
        fun getInstance(): SvgaLoader = shared
    }
}

/** Shows the parsed animation in the view and starts it; one that can't be loaded ends at once (the view's callback hears its end). */
internal class SvgaPlayCompletion(private val view: SVGAImageView) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        view.setVideoItem(videoItem)
        view.startAnimation()
    }

    override fun onError() {
        view.callback?.onFinished()
    }
}
