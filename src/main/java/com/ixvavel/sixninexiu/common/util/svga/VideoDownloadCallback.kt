package com.ixvavel.sixninexiu.common.util.svga

import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.svga.download.DownloadListener

/**
 * A gift video that was skipped because it was not cached yet: once it is downloaded the gift
 * goes back into the queue and is played.
 */
class VideoDownloadCallback(
    private val manager: SvgGiftManager,
    private val gid: String?,
    private val sourceType: Int,
    private val time: Long,
    private val count: Int
) : DownloadListener {

    override fun onSuccess() {
        val id = gid?.toIntOrNull() ?: return
        synchronized(manager) {
            manager.messageQueue?.add(SvgGiftManager.GiftData(id, sourceType, time, count))
        }
        manager.playNext()
    }

    override fun onFailure(errorMsg: String) {
        LogUtil.d(manager.logTag, "video download failed: $gid $errorMsg")
    }
}
