package com.ixvavel.sixninexiu.view

import com.ixvavel.sixninexiu.common.util.LogUtil
import com.opensource.svgaplayer.SVGACallback

/** The footer's gift button animation: each play ends on its last frame (the button keeps it). */
class GiftSvgaCallback : SVGACallback {

    override fun onPause() {
    }

    override fun onFinished() {
        LogUtil.log(TAG, "gift button animation finished")
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }

    companion object {
        private const val TAG = "MBLiveRoomFooterView"
    }
}
