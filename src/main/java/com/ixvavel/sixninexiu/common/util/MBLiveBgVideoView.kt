/*
 * Full-size background video view that plays a remote video from a local cache, downloading it
 * first when needed. Construction resolves the cache directory, registers an ExpiredFileCleanTask
 * with CacheManager, adds a CustomVideoView and installs LoopingPrepareListener. setVideoView
 * stores the url and calls loadVideo. loadVideo plays the cached file named after the URL's last
 * path segment, or hands the download to CacheManager with a DownloadTarget for this view.
 * setVideoViewLocalUrl plays a path directly. Playback stops when the view leaves the window.
 */
package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.ixvavel.sixninexiu.view.CustomVideoView
import com.zhongrun.nineshow_base.utils.CachePathUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

class MBLiveBgVideoView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    @JvmField internal val tag = "MBLiveBgVideoView"

    var videoView : CustomVideoView = CustomVideoView(context)

    internal val localDir: String

    init {
        // 获取缓存路径
        localDir = CachePathUtils.getInstance().getCachePath("live_video_bg")
        // 注册监听器
        registerListener()

        videoView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
            1f
        )
        addView(videoView)
        videoView.setOnPreparedListener(LoopingPrepareListener)
    }

    private fun registerListener() {
        CacheManager.getInstance().addCleanTask(ExpiredFileCleanTask(this))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        videoView.stopPlayback()
    }

    fun setVideoViewLocalUrl(url: String) {
        this.url = url
        videoView.setVideoPath(url)
        videoView.requestFocus()
        videoView.start()
    }

    // Set by setVideoView or setVideoViewLocalUrl; reading it before either has run throws
    // UninitializedPropertyAccessException.
    lateinit var url: String

    fun loadVideo(url: String) {
        val fileName = getFileName(url)
        // A URL ending in "a/b/bg.mp4" gives the name "bg.mp4". A URL ending in "/" gives an empty
        // name, and nothing happens.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            return
        }

        try {
            if (File(localDir, fileName).exists() && getFileSize(File(localDir, fileName)) > 0) {
                playFile(File(localDir, fileName))
            } else {
                // DownloadTarget gets this view, the URL and the file name so it can finish the
                // job once the download is done.
                CacheManager.getInstance().download(url, DownloadTarget(this, url, fileName))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun playFile(file: File) {
        if (!file.exists()) {
            return
        }

        videoView.setVideoURI(Uri.fromFile(file))
        videoView.requestFocus()
        videoView.start()
    }

    fun setVideoView(url: String) {
        this.url = url
        loadVideo(this.url)
    }

    fun getFileName(url: String) : String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }

        return url.substring(url.lastIndexOf("/") + 1)
    }

    // Returns the available() count of a fresh stream. A missing file is created empty, and a
    // missing file or an I/O error yields 0.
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

}
