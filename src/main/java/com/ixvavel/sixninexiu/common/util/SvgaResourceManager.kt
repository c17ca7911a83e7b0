/*
 * Keeps one shared instance that caches SVGA animation files on disk and fetches the ones that are
 * missing. Each open method looks in the gift or svga directory. If a non-empty copy is there, it
 * returns a stream to that copy. If not, it starts a download through a single SvgaDownloader that
 * is built on first use and returns null, and a callback handles the result. The Runnable tasks
 * walk the internal name lists on new threads through these same open methods. Video files go
 * through a separate HTTP manager into a directory the caller chooses.
 */
package com.ixvavel.sixninexiu.common.util

import android.text.TextUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.common.util.svga.download.SvgaDownloader
import com.senseme.effects.download.OkHttpManager
import com.zhongrun.nineshow_base.utils.CachePathUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

/**
 * svga资源对象管理类
 *
 * @Description: svga资源对象管理类
 */
class SvgaResourceManager {
    companion object {
        private fun setInstance(instance: SvgaResourceManager?) {
            Companion.instance = instance
        }

        private fun getOrCreateInstance(): SvgaResourceManager? {
            if (instance == null) {
                setInstance(SvgaResourceManager())
            }
            return instance
        }

        private var instance: SvgaResourceManager? = null

        const val VOICE_CHAOS_START = "voice_chaos_start.svga"
        const val HEART_CORRECT_MAN = "heart_correct_man.svga"
        const val TEAMPK_MVP_UP_MAN = "teampk_mvp_up_man.svga"
        const val TEAMPK_MVP_UP_WOMAN = "teampk_mvp_up_woman.svga"
        const val TEAMPK_MVP_MAN = "teampk_mvp_man.svga"
        const val TEAMPK_MVP_WOMAN = "teampk_mvp_woman.svga"
        const val HEART_CORRECT_FAILURE = "heart_correct_failure.svga"
        const val HEART_CORRECT_SUCCESS = "heart_correct_success.svga"
        const val HEART_CORRECT_WOMAN = "heart_correct_woman.svga"
        const val ENTERROOM_LOCALTYCOON_2000561 = "enterroom_localtycoon_2000561.svga"
        const val ENTERROOM_LOCALTYCOON_2000560 = "enterroom_localtycoon_2000560.svga"
        const val ENTERROOM_LOCALTYCOON_2000558 = "enterroom_localtycoon_2000558.svga"
        const val ENTERROOM_LOCALTYCOON_2000559 = "enterroom_localtycoon_2000559.svga"
        const val ENTERROOM_LOCALTYCOON_2000556 = "enterroom_localtycoon_2000556.svga"
        const val ENTERROOM_LOCALTYCOON_2000557 = "enterroom_localtycoon_2000557.svga"
        const val ENTERROOM_LOCALTYCOON_2000555 = "enterroom_localtycoon_2000555.svga"
        const val ANIM_NIUDAN = "anim_niudan.svga"
        const val ANIM_RED_EGG = "anim_red_egg.svga"
        const val ANIM_YELLOW_EGG = "anim_yellow_egg.svga"
        const val PHONE_3 = "phone_3.svga"
        const val PHONE_5 = "phone_5.svga"
        const val PHONE_7 = "phone_7.svga"
        const val SVGA_2000725 = "2000725.svga"
        const val SVGA_2000724 = "2000724.svga"
        const val ABOUT_TO_START_1V1 = "1v1_about_to_start.svga"
        const val ABOUT_TO_START_3V3 = "3v3_about_to_start.svga"
        const val VOICE_PK_BG_START = "voice_pk_bg_start.svga"

        /**
         * The instance is created on the first call and kept for the life of the process. The
         * constants are the file names used both on disk and in download paths.
         */
        fun getInstance(): SvgaResourceManager = getOrCreateInstance()!!
    }

    /**
     * In this expression SvgaResourceManager refers to the companion object, so the log tag is the
     * companion class's simple name.
     */
    private val className = SvgaResourceManager.javaClass.simpleName

    /**
     * 礼物 文件路径
     */
    private val giftDir = CachePathUtils.getInstance().getPath(".gift/")

    /**
     * svga 文件路径
     */
    private val svgaDir = CachePathUtils.getInstance().getPath(".svga/")

    /**
     * Built from AppGlobals.appContext on the first download request and then reused by every open
     * method.
     */
    private var downloader: SvgaDownloader? = null

    /**
     * The tasks read these lists from the manager when they run: animFiles by
     * OldActivityDownloadTask, heartFiles by DeleteHeartFilesTask and localtycoonFiles by
     * DeleteLocaltycoonFilesTask.
     */
    internal var animFiles = arrayListOf(ANIM_NIUDAN, ANIM_RED_EGG, ANIM_YELLOW_EGG, PHONE_3, PHONE_5, PHONE_7)
    internal var heartFiles = arrayListOf(HEART_CORRECT_MAN, TEAMPK_MVP_UP_MAN, TEAMPK_MVP_UP_WOMAN, TEAMPK_MVP_MAN, TEAMPK_MVP_WOMAN, HEART_CORRECT_FAILURE, HEART_CORRECT_SUCCESS, HEART_CORRECT_WOMAN)
    internal var localtycoonFiles = arrayListOf(ENTERROOM_LOCALTYCOON_2000561, ENTERROOM_LOCALTYCOON_2000560, ENTERROOM_LOCALTYCOON_2000558, ENTERROOM_LOCALTYCOON_2000559, ENTERROOM_LOCALTYCOON_2000556, ENTERROOM_LOCALTYCOON_2000557, ENTERROOM_LOCALTYCOON_2000555)
    internal var pkBgFiles = arrayListOf(VOICE_PK_BG_START, VOICE_CHAOS_START)

    var bigResourcesEnabled = true
    /**
     * Starts true, and deleteLocaltycoonFilesOnce sets it false before starting its thread, so
     * later calls do nothing for this instance.
     */
    var downloadPending = true

    private var aboutToStartFiles = arrayListOf(ABOUT_TO_START_1V1, ABOUT_TO_START_3V3)
    private var svgaFiles2000725 = arrayListOf(SVGA_2000725, SVGA_2000724)


    fun downloadAll() {
        // The work runs on a new thread so the caller's thread is never held by the file checks or
        // by starting downloads.
        Thread(PkFileDownloadTask(this)).start()
    }

    /** 创建线程，逐个获取 heartFiles 中的 svga 文件 */
    fun deleteHeartFiles() {
        Thread(DeleteHeartFilesTask(this)).start()
    }

    /** 创建线程，逐个获取 localtycoonFiles 中的 svga 文件 */
    fun deleteLocaltycoonFilesOnce() {
        if (downloadPending) { // 只执行一次
            downloadPending = false
            Thread(DeleteLocaltycoonFilesTask(this)).start()
        }
    }

    /** 非移动网络时，下载老活动相关 svga 文件 */
    fun checkBigResources() {
        // TextUtils.equals returns false for a null network type, so an unknown network still goes
        // on to the download.
        if (TextUtils.equals("MOBILE", RoomNavigator.getNetworkType())) {
            return
        }
        LogUtil.d(className, "download_svga >> checkBigResources : 00")
        Thread(OldActivityDownloadTask(this)).start()
    }

    /** 根据下载地址打开 svga，不存在则去下载 */
    fun openGiftFile(url:String, fileName: String):FileInputStream? {
        // The caller owns any stream returned and must close it. A null result means a download
        // was started, the directory is missing or an exception was caught.
        try {
            val file = File(giftDir, fileName)
            // If the gift directory does not exist, the method returns null without starting a
            // download.
            if (File(giftDir).exists()) {
                //文件不存在或为空时去下载
                if (!file.exists() || getAvailableBytes(file) <= 0L) {
                    if (downloader == null) {
                        downloader =
                            SvgaDownloader(AppGlobals.appContext)
                    }
                    if (downloader != null) {
                        // The download path is url followed directly by fileName, so url must end
                        // with a separator, for example ".../gift/" + "a.svga".
                        downloader!!.download("$url$fileName", fileName, GiftSvgaCallback(this, url, fileName))
                    }
                } else {
                    return FileInputStream(file)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /** 获取文件数据的字节长度 */
    fun getAvailableBytes(file: File) = try {
        // For a missing file this creates an empty one and reports 0, so the file now exists but
        // still counts as needing a download. Any I/O error also reports 0.
        if (file.exists()) FileInputStream(file).use { it.available().toLong() } else file.createNewFile().run { 0L }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        0L
    } catch (e: IOException) {
        e.printStackTrace()
        0L
    }

    /** 根据文件名打开活动 svga，不存在则去下载 */
    fun openActivitySvga(name: String):FileInputStream? {
        try {
            val file = File(giftDir, name)
            if (File(giftDir).exists()) {
                if (!file.exists() || getAvailableBytes(file) <= 0L) {
                    if (downloader == null) {
                        downloader = SvgaDownloader(AppGlobals.appContext)
                    }
                    if (downloader != null) {
                        // The download path is the fixed activity resource path followed by name,
                        // and the file is saved in the gift directory.
                        val url =
                            "https://img.liveapp.example/resource/mobile/activeSvga/$name"
                        downloader!!.download(url, name, ActivitySvgaCallback(this))
                    }
                } else {
                    return FileInputStream(file)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /** 删除礼物目录下的指定文件 */
    fun deleteSvgaFile(name: String?) {
        // TextUtils.isEmpty also covers null. A failed delete or an exception is ignored, so the
        // method fails silently.
        if (name == null || TextUtils.isEmpty(name)) return
        try {
            val file = File(giftDir, name!!)
            if (file.exists()) {
                file.delete()
            }
        } catch (_: Exception) {}
    }


    /** 根据下载地址获取旧版 svga, 不存在则去下载 */
    fun openOldBackSvga(url: String, name: String):FileInputStream? {
        // Works like openGiftFile, but the callback type differs and the file is kept in the gift
        // directory under name.
        LogUtil.d(className, "download_svga >> getOldBackSvga : $name")
        try {
            val file = File(giftDir, name)
            if (File(giftDir).exists()) {
                if (!file.exists() || getAvailableBytes(file) <= 0L) {
                    if (downloader == null) {
                        downloader =
                            SvgaDownloader(AppGlobals.appContext)
                    }
                    if (downloader != null) {
                        downloader!!.download(
                            "$url$name",
                            name,
                            OldBackSvgaCallback(this, url, name)
                        )
                    }
                } else {

                   return FileInputStream(file)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /** 根据下载地址获取 pk 相关 svga, 不存在则去下载 */
    fun openPkFileSvga(url: String, name: String):FileInputStream? {
        LogUtil.d(className, "download_svga >> getPkFileSvga : $name")
        try {
            // PK files are kept in svgaDir rather than giftDir, so they are checked and cleared
            // apart from the gift files.
            val file = File(svgaDir, name)
            if (File(svgaDir).exists()) {
                // Logs the same "needs download" test that the branch below uses: true means
                // missing or empty.
                LogUtil.e("getPkFileSvga    礼物是否存在 ${!file.exists() || getAvailableBytes(file) <= 0L}")
                if (!file.exists() || getAvailableBytes(file) <= 0L) {
                    //文件不存在或为空时去下载
                    if (downloader == null) {
                        downloader = SvgaDownloader(AppGlobals.appContext)
                    }
                    if (downloader != null) {
                        downloader!!.download("$url$name", name, PkSvgaCallback(this, url, name))
                    }
                } else {

                    return FileInputStream(file)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /** 下载视频 */
    fun downloadVideoFile(url: String, parentDir: String, fileName: String) {
        // Unlike the open methods, this one creates a missing parent directory instead of giving
        // up.
        val localDir = File(parentDir)
        if (!localDir.exists()) {
            localDir.mkdirs()
        }
        val localFile = File(parentDir, fileName)
        // A non-empty existing file is treated as complete, and no size or content check is made.
        if (localFile.exists() && getAvailableBytes(localFile) > 0) {
            return
        }
        // An empty placeholder is created before the request. If the download never fills it, the
        // size check above still sees 0 bytes and the file is fetched again on the next call.
        localFile.createNewFile()
        LogUtil.d("MBLiveAlphaVideoHelper >> :", "downLoad : url : $url , path : ${localFile.absolutePath}")
        // The transfer and its completion handling are left to the HTTP manager and to
        // AlphaVideoDownloadCallback, which holds the target file.
        OkHttpManager.getInstance().downLoadVideoFile(url, parentDir, fileName, localFile, AlphaVideoDownloadCallback(localFile))
    }

}
