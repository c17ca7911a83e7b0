/*
 * Fetches MP4 gift files ahead of use into the manager's cache folder on a background thread. Each
 * file is named by gift id and update time. For each non-null entry it first deletes cached files
 * that belong to the same gift id but have a different name. Then, holding the manager's lock, it
 * decides whether to download and creates the shared downloader if none exists yet.
 */
package com.ixvavel.sixninexiu.common.util.svga

import android.text.TextUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.SvgGiftDownBean
import com.ixvavel.sixninexiu.common.util.svga.download.SvgaDownloader
import java.io.File

class PreloadTask(
    internal val manager: SvgGiftManager,
    private val gifts: List<SvgGiftDownBean.DataBean.SvgaListBean?>
) : Runnable {

    override fun run() {
        for (bean in gifts) {
            if (bean != null) {
                // Example: gid 12 with updatetime 5 gives "12_5". When the update time changes,
                // the old file no longer matches and the cleanup below deletes it.
                val fileName = bean.gid + "_" + bean.updatetime
                val file = File(manager.cacheDir, fileName)
                val mDir = File(manager.cacheDir)
                if (mDir.exists()) {
                    val files = mDir.listFiles()
                    files?.forEach {
                        if (!TextUtils.equals(fileName, it.name)) {
                            val name = it.name
                            // The prefix includes the underscore, so cleaning up gid 1 checks for
                            // "1_" and leaves files of gid 12 alone.
                            if (name.startsWith(bean.gid + "_") && it.exists()) {
                                it.delete()
                            }
                        }
                    }
                }
                val shouldDownload = synchronized(manager) {
                    // Skips when a non-empty file is already cached, or once more than 10
                    // downloads have been counted. The count is read and incremented only here,
                    // under the manager's lock.
                    if (file.exists() && manager.getFileLength(file) > 0 || manager.downloadCount > 10) {
                        false
                    } else {
                        manager.downloadCount++

                        if (manager.downloader == null) {
                            manager.downloader = SvgaDownloader(AppGlobals.appContext)
                        }
                        true
                    }
                }
                if (!shouldDownload) continue

                val url = "https://img.img.9xiu.com/resource/mobile/phoneGiftMp4/mgift" + bean.gid + manager.mp4Suffix + "?v=" + bean.updatetime
                manager.downloader?.download(url, bean.gid + "_" + bean.updatetime, SvgaDownloadCallback(this,bean))

            }
        }
    }
}
