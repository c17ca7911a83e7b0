package com.ixvavel.sixninexiu.common.util.gift

import android.os.Handler
import android.os.Looper
import android.view.ViewStub
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatMessage

/**
 * The entry-car animation of users coming into a room, shown over the room's view stub. The
 * R.id.tag_svg_anim tag on the stub is the busy flag while a car plays.
 */
class CarEntryManager private constructor() {

    var viewStub: ViewStub? = null
        private set

    /** Main-thread handler the animation callbacks post their steps through. */
    val handler = Handler(Looper.getMainLooper())

    val logTag: String = "CarEntryManager"

    fun bindStub(stub: ViewStub?) {
        viewStub = stub
    }

    /** A user with a car entered: shown unless a car is still playing (the stub's busy flag). */
    fun showEntry(message: ChatMessage?) {
        val stub = viewStub ?: return
        if (message == null || stub.getTag(R.id.tag_svg_anim) != null) return
        stub.setTag(R.id.tag_svg_anim, message)
    }

    /** Clears the busy flag, so the next car is shown even if the last one never reported its end. */
    fun refresh() {
        viewStub?.setTag(R.id.tag_svg_anim, null)
    }

    /** A car animation ended: the stub is free for the next car. */
    fun onAnimEnd() {
        refresh()
    }

    fun release() {
        refresh()
        viewStub = null
        instance = null
    }

    companion object {
        private var instance: CarEntryManager? = null

        @JvmStatic
        fun getInstance(): CarEntryManager {
            return instance ?: CarEntryManager().also { instance = it }
        }
    }
}
