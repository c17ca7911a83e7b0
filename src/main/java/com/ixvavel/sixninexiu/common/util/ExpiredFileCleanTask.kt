/*
 * Deletes files in the view's local directory that were last modified more than ten whole days
 * ago.
 */
package com.ixvavel.sixninexiu.common.util

import java.io.File

/**
 * 过期文件清理任务
 *
 * @Description: 过期文件清理任务
 */
internal class ExpiredFileCleanTask(private val view: MBLiveBgVideoView) : Runnable {

    override fun run() {
        val parentFile = File(view.localDir)
        if (parentFile.exists()) {
            parentFile.listFiles()?.forEach {childFile ->
                LogUtil.e(view.tag, "childFile = ${childFile.path}")
                // Milliseconds are divided into whole days and the remainder is dropped, so a file
                // 10.9 days old gives 10 and is kept, and deletion starts at 11.
                val day = (System.currentTimeMillis() - childFile.lastModified()) / (24 * 60 * 60 * 1000)
                if (day > 10) {
                    childFile.delete()
                }
            }
        }
    }

}
