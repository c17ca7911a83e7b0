/*
 * Receives the result of the asynchronous decode started by TabButton.loadSvga. On success it
 * stores the animation for later select calls and, if the tab is first and already checked, plays
 * it enlarged right away. On error it shows the static drawable.
 */
package com.ixvavel.sixninexiu.view.bottomtablayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

internal class TabButtonSvgaCallback(private val button: TabButton) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        TabButton.setVideoItem(button, videoItem)
        if (TabButton.firstTab(button) && TabButton.checked(button)) {
            button.findViewById<SVGAImageView>(R.id.svgImageView).setVideoItem(videoItem)
            TabButton.setFirstTabScale(button, true)
            button.findViewById<SVGAImageView>(R.id.svgImageView).startAnimation()
        }
    }

    override fun onError() {
        button.findViewById<SVGAImageView>(R.id.svgImageView)
            .setImageResource(TabButton.imageSelector(button))
        LogUtil.logWarn("onError parseSVGA 0")
    }
}
