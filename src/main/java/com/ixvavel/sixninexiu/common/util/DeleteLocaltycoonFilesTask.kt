package com.ixvavel.sixninexiu.common.util

/**
 * 获取 svga 文件 任务
 *
 * @Description: 获取 svga 文件 任务
 */
internal class DeleteLocaltycoonFilesTask(private val manager: SvgaResourceManager) : Runnable {

    override fun run() {
        //逐个获取入场相关 svga 文件，不存在则下载
        manager.localtycoonFiles.forEach {
            // Only missing or empty files start a download. Present ones are just opened.
            manager.openActivitySvga(it)
        }
    }
}
