package com.ixvavel.sixninexiu.common.util.svga

import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.svga.download.DownloadListener

/** Result of saving a gift's SVGA file for later plays: only logged (the gift was played from the network). */
class ImageDownloadCallback(private val manager: SvgGiftManager) : DownloadListener {

    override fun onSuccess() {
        LogUtil.d(manager.logTag, "svga saved")
    }

    override fun onFailure(errorMsg: String) {
        LogUtil.d(manager.logTag, "svga download failed: $errorMsg")
    }
}
