package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.common.download.DownloadHelper

/**
 * Download of one background video into the view's cache folder, run by CacheManager.
 */
class DownloadTarget(private val view: MBLiveBgVideoView, val url: String, val name: String) : Runnable {

    override fun run() {
        DownloadHelper.getInstance().download(url, view.localDir, name, DownloadCallback(view, this))
    }
}
