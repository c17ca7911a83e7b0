package com.ixvavel.sixninexiu.common.util.svga

import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.gift.GiftAnimListener
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView

/** End (or failure) of a gift's video animation: hides the view, clears the busy flag, plays the next gift. */
class GiftViewCallback(
    private val view: LiveRoomGiftView,
    private val manager: SvgGiftManager
) : GiftAnimListener {

    override fun onPrepared() {
    }

    override fun onStart() {
    }

    override fun onFinished() {
        LogUtil.d(manager.logTag, "video onFinished")
        next()
    }

    override fun onError() {
        LogUtil.d(manager.logTag, "video onError")
        next()
    }

    private fun next() {
        view.visibility = View.INVISIBLE
        manager.stubView?.setTag(R.id.tag_svg_anim, null)
        manager.playNext()
    }
}
