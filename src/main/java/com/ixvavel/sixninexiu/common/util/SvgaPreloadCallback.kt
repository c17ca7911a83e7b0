/*
 * Completion handler for LiveMsgSvgaHelper.loadSvga. It stores the decoded animation in videoCache
 * as a soft reference and ignores decode errors, which leaves the cache empty for the next load
 * attempt.
 */
package com.ixvavel.sixninexiu.common.util

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.SoftReference

class SvgaPreloadCallback : SVGAParser.ParseCompletion {

    override fun onError() {
        // 不做处理
    }

    override fun onComplete(videoItem: SVGAVideoEntity) {
        LiveMsgSvgaHelper.videoCache = SoftReference(videoItem)
    }
}
