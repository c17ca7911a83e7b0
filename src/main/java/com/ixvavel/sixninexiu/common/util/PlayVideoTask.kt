package com.ixvavel.sixninexiu.common.util

import java.io.File

/**
 * Plays a finished background-video download on the view's thread and lets its url be fetched again.
 */
class PlayVideoTask(private val callback: DownloadCallback) : Runnable {

    override fun run() {
        CacheManager.getInstance().delete(callback.target.url)
        callback.view.playFile(File(callback.view.localDir, callback.target.name))
    }
}
