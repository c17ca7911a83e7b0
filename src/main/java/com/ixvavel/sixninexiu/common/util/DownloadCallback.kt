/*
 * Download listener for a background video view: on success it posts a PlayVideoTask to the view,
 * and on failure it removes the cached entry for the target URL and logs the error.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.download.DownloadUtil.DownloadListener
import java.io.File

/**
 * 文件下载的回调类
 *
 * @Description: 文件下载的回调类
 */
class DownloadCallback(internal val view: MBLiveBgVideoView, internal val target: DownloadTarget) : DownloadListener {

    override fun onDownloading(bytesRead: Long, contentLength: Long) {}

    override fun onDownloadSuccess(file: File) {
        view.post(PlayVideoTask(this))
    }

    override fun onDownloadFailed(e: Exception) {
        CacheManager.getInstance().delete(target.url)
        LogUtil.e(view.tag, "message${e.message}")
    }
}
