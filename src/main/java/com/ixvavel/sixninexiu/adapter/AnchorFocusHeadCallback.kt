package com.ixvavel.sixninexiu.adapter

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Keeps the decoded "live now" ring for the followed anchors' heads and redraws the header row
 * so its anchor list gets it.
 */
class AnchorFocusHeadCallback(private val adapter: DynamicListAdapter) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        adapter.svgaDrawable = videoItem
        if (adapter.itemCount > 0) {
            adapter.notifyItemChanged(0)
        }
    }

    override fun onError() {
    }
}
