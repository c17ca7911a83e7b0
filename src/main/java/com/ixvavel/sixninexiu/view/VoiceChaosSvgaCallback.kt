/*
 * Once an SVGA video is parsed, attaches a VoiceChaosFrameCallback to the voiceChaosView child and
 * stores the video in SettingsManager. It then makes the container and the child visible and
 * starts playback. A parse error does nothing.
 */
package com.ixvavel.sixninexiu.view

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.SettingsManager
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser

/*
* SVGA 解析完成回调
* */
class VoiceChaosSvgaCallback internal constructor(private val voiceChaosSvgaView: VoiceChaosSvgaView) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        with(voiceChaosSvgaView.findViewById<SVGAImageView>(R.id.voiceChaosView)) {
            this.setCallback(VoiceChaosFrameCallback(this@VoiceChaosSvgaCallback))
        }
        // Playback reads the video back from SettingsManager, so this store must come before
        // setVideoItem.
        SettingsManager.voiceChaosVideoItem = videoItem
        ViewUtils.setVisible(voiceChaosSvgaView, true)
        ViewUtils.setVisible(voiceChaosSvgaView.findViewById<SVGAImageView>(R.id.voiceChaosView), true)
        voiceChaosSvgaView.findViewById<SVGAImageView>(R.id.voiceChaosView).setVideoItem(SettingsManager.voiceChaosVideoItem)
        voiceChaosSvgaView.findViewById<SVGAImageView>(R.id.voiceChaosView).startAnimation()
    }

    override fun onError() {
    }
}
