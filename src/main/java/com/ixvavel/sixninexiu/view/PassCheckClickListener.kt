/*
 * Handles taps on click areas of an SVGA animation. A tap on the key "img_231" stops and clears
 * the referenced view's animation and removes that view from its activity's window manager.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAClickAreaListener

/**
 * 点击监听
 */
class PassCheckClickListener internal constructor(private val viewHolder: PassCheckSvgaView.ViewRef) : SVGAClickAreaListener {

    override fun onClick(clickKey: String) {

        // Nothing happens unless the reference still yields a PassCheckSvgaView with a non-null
        // mContext.
        if (viewHolder.viewReference.get() != null && (viewHolder.viewReference.get() as? PassCheckSvgaView)?.mContext != null) {
            if (clickKey.equals("img_231")) {
                (viewHolder.viewReference.get() as? ImageView)?.clearAnimation()
                (viewHolder.viewReference.get() as? SVGAImageView)?.stopAnimation()
                (viewHolder.viewReference.get() as? SVGAImageView)?.clear()
                ((viewHolder.viewReference.get() as? PassCheckSvgaView)?.mContext as? Activity)?.windowManager?.removeView(viewHolder.viewReference.get() as? View)
            }
        }
    }
}
