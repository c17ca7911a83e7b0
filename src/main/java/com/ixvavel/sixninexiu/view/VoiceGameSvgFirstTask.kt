/*
 * First animation step for the voice game view. prepareView reports true through the optional
 * callback before any view changes. It then stretches the SVGA view to fill its bounds with
 * FIT_XY, gives the layout a fully transparent background, and clears the gone state on the SVGA
 * view and the manager view.
 */
package com.ixvavel.sixninexiu.view

import android.graphics.Color
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGAImageView

class VoiceGameSvgFirstTask(private val view: VoiceGameSvgManagerView, private val callback: ((Boolean) -> Unit)?) : VoiceGameSvgAction() {
    override fun prepareView() {
        super.prepareView()
        callback?.invoke(true)
        val svg = view.findViewById<SVGAImageView>(R.id.voiceGameSvg)
        svg.scaleType = ImageView.ScaleType.FIT_XY
        val layout = view.findViewById<ConstraintLayout>(R.id.voiceGameLayout)
        layout.setBackgroundColor(Color.parseColor("#00000000"))
        ViewUtils.setGone(svg, false)
        ViewUtils.setGone(view, false)
    }
}
