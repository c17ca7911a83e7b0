package com.ixvavel.sixninexiu.common.util

/**
 * 下载活动 svga 功能
 *
 * @Description: 下载活动 svga 功能
 */
internal class OldActivityDownloadTask(private val manager: SvgaResourceManager) : Runnable {

    /**
     * Each name is appended to the old2020 base URL, for example ".../old2020/anim_niudan.svga".
     */
    override fun run() {
        //老活动相关 svga文件下载
        manager.animFiles.forEachIndexed { _, it ->
            manager.openOldBackSvga("https://img.liveapp.example/resource/mobile/activity/old2020/", it)
        }
    }
}
