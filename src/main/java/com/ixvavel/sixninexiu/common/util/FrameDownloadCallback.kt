/*
 * Download listener that FrameResourceManager.loadFrame hands to SvgaDownloader; it logs success
 * under the manager's class name and does nothing on failure.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.util.svga.download.DownloadListener

class FrameDownloadCallback(private val owner: FrameResourceManager) : DownloadListener {
    override fun onSuccess() {
        LogUtil.log(owner.className, "downloadSuccess")
    }

    override fun onFailure(errorMsg: String) {

    }
}
