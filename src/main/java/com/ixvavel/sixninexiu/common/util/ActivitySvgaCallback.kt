package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.util.svga.download.DownloadListener

/**
 * Outcome of an activity SVGA download started by [SvgaResourceManager.openActivitySvga]. Only
 * logged: the empty file left by the open call reads as missing, so the next open downloads again.
 */
class ActivitySvgaCallback(private val owner: SvgaResourceManager) : DownloadListener {
    override fun onSuccess() {
        LogUtil.log("SvgaResourceManager", "download_svga >> activity svga success")
    }

    override fun onFailure(errorMsg: String) {
        LogUtil.log("SvgaResourceManager", "download_svga >> activity svga failure : $errorMsg")
    }
}
