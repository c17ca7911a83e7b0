/*
 * Serves frame resources from a cache directory and starts a download for any frame that is
 * missing. One shared instance is created lazily by getInstance and resolves the directory once,
 * at construction. loadFrame returns an open stream for a cached non-empty file. Otherwise it
 * creates a single SvgaDownloader on first need, requests the file by its ID and returns null, so
 * a caller only gets the frame on a later call. FrameDownloadCallback receives the result and only
 * logs it.
 */
package com.ixvavel.sixninexiu.common.util

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.common.util.svga.download.SvgaDownloader
import com.zhongrun.nineshow_base.utils.CachePathUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

class FrameResourceManager {

    internal val className = FrameResourceManager::class.java.simpleName
    private val frameDir: String

    private var downloader: SvgaDownloader? = null

    init {
        // 获取缓存路径
        frameDir = CachePathUtils.getInstance().getCachePath(".frame/")
    }

    /**
     * Returns the byte count that available() reports on a fresh stream. A missing file is created
     * empty and yields 0, as does any I/O error.
     */
    fun getFileSize(file: File) : Long {
        try {
            if (file.exists()) {
                FileInputStream(file).use { fis ->
                    return fis.available().toLong()
                }
            } else {
                file.createNewFile()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return 0
    }

    fun loadFrame(frameID: String) : FileInputStream? {
        try {
            val file = File(frameDir, frameID)
            // If the cache directory itself is absent, no download starts and null is returned.
            if (File(frameDir).exists()) {
                if (file.exists() && getFileSize(file) > 0) {
                    // The caller owns the returned stream and must close it.
                    return FileInputStream(file)
                } else {
                    if (downloader == null) {
                        downloader = SvgaDownloader(AppGlobals.appContext)
                    }
                    this.downloader?.download(
                        "https://img.cdn.example/resource/mobile/newSvga/head/$frameID",
                        frameID, FrameDownloadCallback(this))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    companion object {

        /**
         * 单例模式管理类
         */
        private var instance: FrameResourceManager? = null

        private fun getOrCreateInstance(): FrameResourceManager? {
            if (instance == null) {
                instance = FrameResourceManager()
            }
            return instance
        }

        fun getInstance(): FrameResourceManager {
            return getOrCreateInstance()!!
        }

    }

}
