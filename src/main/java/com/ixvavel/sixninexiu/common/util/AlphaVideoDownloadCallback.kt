/*
 * Listens for the end of a video download, logging on success; on failure it deletes the target
 * file passed in, so that file does not remain, then logs the error.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.util.svga.download.DownloadListener
import java.io.File

class AlphaVideoDownloadCallback(private val file: File) : DownloadListener {
    override fun onSuccess() {
        LogUtil.log("MBLiveAlphaVideoHelper >> :","end : down load video file success")
    }

    override fun onFailure(errorMsg: String) {
        file.delete()
        LogUtil.log("MBLiveAlphaVideoHelper >> :","end : down load video file failure : $errorMsg")
    }
}
