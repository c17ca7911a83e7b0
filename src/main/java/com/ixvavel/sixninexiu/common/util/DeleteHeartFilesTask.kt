package com.ixvavel.sixninexiu.common.util

/**
 * 获取 svga 文件 任务
 *
 * @Description: 获取 svga 文件 任务
 */
internal class DeleteHeartFilesTask(private val manager: SvgaResourceManager) : Runnable {

    override fun run() {
        // 逐个获取 heartFiles 中的 svga 文件，不存在则下载
        manager.heartFiles.forEach {
            // Only missing or empty files start a download. Present ones are just opened.
            manager.openActivitySvga(it)
        }
    }
}
