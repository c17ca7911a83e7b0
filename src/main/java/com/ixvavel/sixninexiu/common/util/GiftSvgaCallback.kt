package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.util.svga.download.DownloadListener

/** Outcome of one gift SVGA download started by [SvgaResourceManager] (url + name). A failed download removes the file left under the gift folder. */
class GiftSvgaCallback(private val owner: SvgaResourceManager, private val url: String, private val name: String) : DownloadListener {
    override fun onSuccess() {
        LogUtil.log(TAG, "download_svga >> success : $url$name")
    }

    override fun onFailure(errorMsg: String) {
        // The empty file left by the open call is removed, so the next open downloads again.
        owner.deleteSvgaFile(name)
        LogUtil.log(TAG, "download_svga >> failure : $name , $errorMsg")
    }

    companion object {
        private const val TAG = "SvgaResourceManager"
    }
}
