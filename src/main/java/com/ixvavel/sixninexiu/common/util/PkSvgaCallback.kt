package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.util.svga.download.DownloadListener

/** Outcome of one pk SVGA download started by [SvgaResourceManager] (url + name). A failed download leaves the empty file, which the next open takes as missing. */
class PkSvgaCallback(private val owner: SvgaResourceManager, private val url: String, private val name: String) : DownloadListener {
    override fun onSuccess() {
        LogUtil.log(TAG, "download_svga >> success : $url$name")
    }

    override fun onFailure(errorMsg: String) {
        // The file stays empty, so the next open finds 0 bytes and downloads again.
        LogUtil.log(TAG, "download_svga >> failure : $name , $errorMsg")
    }

    companion object {
        private const val TAG = "SvgaResourceManager"
    }
}
