/*
 * Handler callback for ListItemFragment that reacts to two message kinds. When what equals
 * playMessageWhat, it plays the video view carried in obj for the item at arg1. When what equals
 * pageType, it preloads voice for the items from arg1 to arg2. Both treat positions as one past
 * the list index. The playing state lives on the fragment, and every message is reported as
 * handled.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import com.ijkplayer.widget.media.IjkVideoViewNew
import com.ixvavel.sixninexiu.application.NineShowApplication
import com.ixvavel.sixninexiu.audio.DynamicVoicePlayer

internal class VideoMessageHandler(private val fragment: ListItemFragment) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        val what = msg.what
        val dynamicData = fragment.dynamicList

        if (what == fragment.playMessageWhat) {
            if (dynamicData != null && msg.arg1 < dynamicData.size + 1) {
                val findIndex = msg.arg1

                // arg1 is one past the list index, so an arg1 of 3 reads dynamicData[2].
                if (dynamicData[findIndex - 1] != null) {
                    val dynamicBean = dynamicData[findIndex - 1]

                    if (dynamicBean.shortvideo != null) {
                        // Voice playback stops before the video takes over. The fragment then
                        // records the view and its position as the one now playing.
                        DynamicVoicePlayer.stop()
                        fragment.playingVideoView = msg.obj as? IjkVideoViewNew
                        fragment.playingPosition = findIndex
                        fragment.playingVideoView?.setRender(1)

                        // The video URL is routed through the application's cache proxy rather
                        // than played directly.
                        val proxy = NineShowApplication.getVideoCacheProxy()
                        fragment.playingVideoView?.setVideoPath(
                            proxy.getProxyUrl(dynamicData[findIndex - 1].shortvideo.videoUrl)
                        )

                        fragment.playingVideoView?.seekTo(0)
                        fragment.playingVideoView?.start()
                        fragment.playingVideoView?.setVisibility(View.VISIBLE)
                        fragment.playingVideoView?.setOnCompletionListener(fragment.completionListener)
                    }
                }
            }
        }
        if (what == fragment.pageType) {
            if (dynamicData != null) {
                val leftIndex = msg.arg1
                val rightIndex = msg.arg2
                // Out-of-range or reversed bounds drop the message. With 5 items, arg1 2 and arg2
                // 4 preload indices 1 to 3.
                if (leftIndex < 1 || leftIndex >= dynamicData.size + 1) {
                    return true
                }

                if (rightIndex < 1 || rightIndex >= dynamicData.size + 1 || leftIndex > rightIndex) {
                    return true
                }

                for (i in leftIndex..rightIndex) {
                    DynamicVoicePlayer.preload(dynamicData[i - 1].dynamicid)
                }
            }
        }

        return true
    }
}
