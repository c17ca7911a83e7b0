package com.ixvavel.sixninexiu.common.util.svga

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView

/** End of a gift's SVGA animation: clears the view and the busy flag, then plays the next gift. */
class SvaAnimationCallback(
    private val svgaView: SVGAImageView,
    private val manager: SvgGiftManager
) : SVGACallback {

    override fun onPause() {
    }

    override fun onFinished() {
        LogUtil.d(manager.logTag, "svga onFinished")
        svgaView.clearAnimation()
        manager.stubView?.setTag(R.id.tag_svg_anim, null)
        manager.playNext()
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }
}
