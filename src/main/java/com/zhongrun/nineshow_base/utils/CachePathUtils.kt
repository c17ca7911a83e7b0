package com.zhongrun.nineshow_base.utils

import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * Folders for the app's downloaded and cached files (the maker's base module). Each call returns the
 * folder's path with a trailing separator, creating the folder when it is missing: getPath under the
 * app's files folder (kept), getCachePath under its cache folder (the system may clear it).
 */
class CachePathUtils private constructor() {

    fun getPath(dir: String): String {
        val app = Utils.getApp()
        return folder(app.getExternalFilesDir(null) ?: app.filesDir, dir)
    }

    fun getCachePath(dir: String): String {
        val app = Utils.getApp()
        return folder(app.externalCacheDir ?: app.cacheDir, dir)
    }

    private fun folder(root: File, dir: String): String {
        val folder = File(root, dir)
        folder.mkdirs()
        return folder.absolutePath + File.separator
    }

    /** The same kept folders under the name the voice-input code uses. */
    class Storage private constructor() {
        fun getDirPath(dir: String): String = CachePathUtils.getInstance().getPath(dir)

        companion object {
            private val shared by lazy { Storage() }

            @JvmStatic
            fun getInstance(): Storage = shared
        }
    }

    companion object {
        private val shared by lazy { CachePathUtils() }

        @JvmStatic
        fun getInstance(): CachePathUtils = shared
    }
}
