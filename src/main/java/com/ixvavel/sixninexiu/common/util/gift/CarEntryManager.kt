package com.ixvavel.sixninexiu.common.util.gift

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewStub
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.common.util.GiftDownloadHelper
import com.ixvavel.sixninexiu.common.util.svga.download.DownloadListener
import com.ixvavel.sixninexiu.common.util.svga.download.SvgaDownloader
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.zhongrun.nineshow_base.utils.CachePathUtils
import java.io.File
import java.net.URL
import java.util.LinkedList

/**
 * The entry-car animation of users coming into a room, played in the room's view stub: an mp4 car
 * in its LiveRoomGiftView (GiftAnimCallback), any other in its SVGA view (SvgaAnimCallback). The
 * R.id.tag_svg_anim tag on the stub is the busy flag while a car plays; cars arriving meanwhile wait.
 */
class CarEntryManager private constructor() {

    var viewStub: ViewStub? = null
        private set

    private var svgaView: SVGAImageView? = null
    private var giftView: LiveRoomGiftView? = null

    /** Car entries waiting for the one playing to end. */
    private val waiting = LinkedList<ChatMessage>()

    /** Main-thread handler the animation callbacks post their steps through. */
    val handler = Handler(Looper.getMainLooper())

    val logTag: String = "CarEntryManager"

    fun bindStub(stub: ViewStub?) {
        viewStub = stub
        svgaView = null
        giftView = null
    }

    /** A user with a car entered: the car plays now, or after those waiting if a car is playing. */
    fun showEntry(message: ChatMessage?) {
        if (message == null) return
        waiting.add(message)
        playNext()
    }

    private fun playNext() {
        val stub = viewStub ?: return
        if (stub.getTag(R.id.tag_svg_anim) != null) return
        val message = waiting.pollFirst() ?: return
        stub.setTag(R.id.tag_svg_anim, true)
        if (svgaView == null) {
            stub.layoutResource = R.layout.ns_liveroom_gift_video
            val layout = stub.inflate()
            svgaView = layout.findViewById<SVGAImageView>(R.id.ns_svg).also {
                it.loops = 1
                it.fillMode = SVGAImageView.FillMode.Clear
                it.callback = SvgaAnimCallback(it, this)
            }
            giftView = layout.findViewById<LiveRoomGiftView>(R.id.mblive_video_gift_anim).also {
                it.giftViewCallback = GiftAnimCallback(it, this)
            }
        }
        val url = GiftDownloadHelper.getResourceUrl("" + message.carId, 3)
        if (url.endsWith(".mp4")) {
            val name = "car" + message.carId + ".mp4"
            SvgaDownloader(AppGlobals.appContext).download(url, name, object : DownloadListener {
                override fun onSuccess() {
                    svgaView?.visibility = View.INVISIBLE
                    giftView?.playFile(File(CachePathUtils.getInstance().getPath(".gift/"), name).path)
                }

                override fun onFailure(errorMsg: String) {
                    onAnimEnd()
                }
            })
        } else {
            SVGAParser.shareParser().decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    giftView?.visibility = View.INVISIBLE
                    svgaView?.visibility = View.VISIBLE
                    svgaView?.setVideoItem(videoItem)
                    svgaView?.startAnimation()
                }

                override fun onError() {
                    onAnimEnd()
                }
            }, null)
        }
    }

    /** Clears the busy flag, so the next car is shown even if the last one never reported its end. */
    fun refresh() {
        viewStub?.setTag(R.id.tag_svg_anim, null)
    }

    /** A car animation ended: the stub is free for the next car. */
    fun onAnimEnd() {
        refresh()
        playNext()
    }

    /** The room with this stub is left; a room opened since, bound to its own stub, keeps the manager. */
    fun release(stub: ViewStub?) {
        if (stub !== viewStub) return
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
