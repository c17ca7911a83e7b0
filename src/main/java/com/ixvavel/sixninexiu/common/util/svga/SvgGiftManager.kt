/*
 * Queues gift animation requests and plays them one at a time inside an inflated view stub.
 * Source_type 1 goes to an SVGA player and any other value to a video view. A boolean tag on the
 * stub marks a running animation, and playNext only takes from the queue while that tag is absent.
 * Failure paths here and in VideoParseCallback clear the tag and call playNext again. Animation
 * files are cached as gid_version in cacheDir, and other versions of the same gid are deleted
 * before use. A missing file is decoded from the network or handed to a shared downloader.
 * initView must run first so the views, the parser and the callbacks exist.
 */
package com.ixvavel.sixninexiu.common.util.svga

import android.annotation.SuppressLint
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.common.util.ChatGiftVersionCache
import com.ixvavel.sixninexiu.common.util.GiftDownloadHelper
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.gift.CarEntryManager
import com.ixvavel.sixninexiu.common.util.gift.GiftHelper
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView
import com.ixvavel.sixninexiu.common.util.svga.download.SvgaDownloader
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.zhongrun.nineshow_base.utils.CachePathUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.LinkedList

class SvgGiftManager {

    var stubView: ViewStub? = null
    var svgaView: SVGAImageView? = null
    var svgaParser: SVGAParser? = null

    var roomGiftView: LiveRoomGiftView? = null

    internal val logTag = "LiveSvgManager"

    /**
     * Pending gifts in arrival order: enqueueMessage appends to the end and playNext polls from
     * the front.
     */
    internal var messageQueue: LinkedList<GiftData>? = LinkedList<GiftData>()

    /**
     * The gift now playing. playSvga, playVideo and VideoParseCallback all read its gid from here.
     */
    internal var currentMessage: GiftData? = null

    internal var handler = Handler()

    /**
     * Synchronized on the manager, which is the same lock PreloadTask and the download helpers
     * use. A null message is ignored. Otherwise playback is tried at once, and that call does
     * nothing while an animation is marked running.
     */
    @Synchronized
    fun enqueueMessage(newMessage: ChatMessage?) {
        if (newMessage != null) {
            messageQueue?.add(GiftData(newMessage.gid,newMessage.source_type,System.currentTimeMillis(),newMessage.giftCount))
            LogUtil.d(logTag,"startPlay   size = ${messageQueue?.size!!}     ")
            playNext()
        }
    }

    /**
     * Folder path string. PreloadTask, playSvga and playVideo all build gid_version file names
     * inside it.
     */
    internal val cacheDir = CachePathUtils.getInstance().getPath(".gift/")
    private val svgaSuffix=".svga"
    private val svgaFileSuffix=".svga"
    internal val mp4Suffix=".mp4"

    /**
     * The tag is set to true before dispatch, so a second call during playback returns without
     * polling. It is cleared to null, not false, by the paths that release the player.
     */
    internal fun playNext() {
        val isFun = !isAnimating()
        LogUtil.d(logTag, "isFun $isFun")
        if (isFun) {
            if (messageQueue?.size!! > 0) {
                stubView?.setTag(R.id.tag_svg_anim, true)
                currentMessage = messageQueue?.pollFirst()
                currentMessage?.let {
                    LogUtil.d(logTag, "nextHideMessage $it")
                    if (it.source_type == 1) {
                        LogUtil.d(logTag, "loadSvgaAnimation")
                        playSvga()
                    } else {
                        LogUtil.d(logTag, "loadVideoAnimation")
                        playVideo()
                    }
                }
            }
        }
    }

    /**
     * Attaches the handlers that end each animation. FIT_END scales SVGA frames to fit and aligns
     * them to the end (bottom/right) of the view.
     */
    private fun bindCallbacks(){
        svgaView?.let {
            it?.scaleType = ImageView.ScaleType.FIT_END
            val callback = SvaAnimationCallback(it, this)
            it.callback = callback
        }
        roomGiftView?.let {
            it.giftViewCallback = GiftViewCallback(it, this)
        }
    }

    /**
     * A missing tag counts as not animating. That is why other code sets the tag to null to let
     * the next gift start.
     */
    private fun isAnimating(): Boolean {
        return (stubView?.getTag(R.id.tag_svg_anim) as Boolean?) ?: false
    }

    internal var downloader: SvgaDownloader? = null

    private fun playSvga() {
        // Gids 500 and 2000 use a file name with an underscore before the id; every other gid uses
        // the id directly.
        var url= "https://img.img.9xiu.com/resource/mobile/newSvga/mgift"+currentMessage?.gid+svgaFileSuffix

        if(currentMessage?.gid==500 || currentMessage?.gid==2000)
            url= "https://img.img.9xiu.com/resource/mobile/newSvga/mgift_"+currentMessage?.gid+svgaFileSuffix

        svgaView?.let { svgaAnim ->
            svgaAnim.visibility = View.VISIBLE
            roomGiftView?.visibility = View.INVISIBLE
            svgaAnim.clearsAfterDetached = true
            // Plays once and clears the frame at the end instead of holding the last frame.
            svgaAnim.loops = 1
            svgaAnim.fillMode=SVGAImageView.FillMode.Clear

            var parseCallback = VideoParseCallback(svgaAnim, this, url)

            // GiftHelper caches parsed entities by gid string, and VideoParseCallback fills that
            // cache. A repeat gift therefore skips the file and network work.
            val videoItem = GiftHelper.getInstance().getVideoItem(currentMessage?.gid.toString())

            if (videoItem != null) {
                //videoItem存在
                svgaAnim.setVideoItem(videoItem)
                svgaAnim.startAnimation()
            } else {
                //否则重新读取文件。如果文件不存在在调接口从网络下载
                val version = GiftDownloadHelper.getVersion(currentMessage?.gid?.toString(), 1)
                if (!version.isBlank() && !version.trim().isBlank()) {
                    val gid = currentMessage?.gid?.toString()
                    if (gid.isNullOrBlank()) return
                    val trimmedVersion = version.trim()
                    val fileName = gid + "_" + trimmedVersion + svgaFileSuffix
                    val file = File(cacheDir, fileName)
                    val mDir = File(cacheDir)
                    if (mDir.exists()) {
                        val files = mDir.listFiles()
                        files?.forEach {
                            if (!TextUtils.equals(fileName, it.name)) {
                                val name = it.name
                                if (name.startsWith(gid + "_") && it.exists()) {
                                    it.delete()
                                }
                            }
                        }
                    }
                    // If the file is missing or empty, this play decodes straight from the URL.
                    // Meanwhile the file is downloaded with ?v=version, so a later play reads it
                    // from disk.
                    if (!file.exists() || getFileLength(file) <= 0) {
                        try {
                            svgaParser?.decodeFromURL(URL(url), parseCallback, null)
                        } catch (e: MalformedURLException) {
                            e.printStackTrace()
                        }
                        downloadSvga(url + "?v=" + trimmedVersion, gid, trimmedVersion)
                    } else {
                        svgaParser?.decodeFromInputStream(FileInputStream(file), file.absolutePath, parseCallback, true, null, null)
                    }
                    // Returns so the versionless URL fallback below does not run as well.
                    return
                }
                // Without a version, the animation is decoded from the URL and nothing is written
                // to the cache.
                if (url.startsWith("http") || url.startsWith("https")) {
                    try {
                        svgaParser?.decodeFromURL(URL(url), parseCallback, null)
                    } catch (e: MalformedURLException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Shows the video view and plays the cached MP4 for the current gift. If there is no version,
     * or no cached file, it clears the running tag and moves the queue on without waiting for the
     * download.
     */
    private fun playVideo() {
        roomGiftView?.visibility = View.VISIBLE
        svgaView?.visibility = View.INVISIBLE
        val gid = currentMessage?.gid?.toString()
        val version = GiftDownloadHelper.getVersion(gid, 1)
        if (version.isBlank() || version.trim().isBlank()) {
            stubView?.setTag(R.id.tag_svg_anim, null)
            playNext()
            return
        }
        if (gid.isNullOrBlank()) return
        // No suffix: this is the same gid_version form PreloadTask writes, so a preloaded file
        // with a matching version is found here.
        val fileName = gid!! + "_" + version
        val file = File(cacheDir, fileName)
        val mDir = File(cacheDir)
        if (mDir.exists()) {
            val files = mDir.listFiles()
            files?.forEach {
                if (!TextUtils.equals(fileName, it.name)) {
                    val name = it.name
                    if (name.startsWith(gid + "_") && it.exists()) {
                        it.delete()
                    }
                }
            }
        }
        if (file.exists() && getFileLength(file) > 0) {
            roomGiftView?.playFile(cacheDir+"/"+fileName)
            roomGiftView?.setLoopCount(1)
        } else {
            val url = "https://img.img.9xiu.com/resource/mobile/phoneGiftMp4/mgift" + gid + mp4Suffix + "?v=" + version
            stubView?.setTag(R.id.tag_svg_anim, null)
            // The download callback receives the gift's type, enqueue time and count, and playNext
            // then continues with the next queued item.
            downloadVideo(url, gid, version, currentMessage?.source_type!!, currentMessage?.time!!, currentMessage?.count!!)
            playNext()
            LogUtil.d(logTag, "loadSvgaAnimation onComplete    下载视频 ")
        }
    }

    /**
     * Creates the shared downloader lazily under the manager's lock, then saves the file as
     * gid_version.
     */
    private fun downloadVideo(url: String, gid: String?, version: String?, source_type: Int, time: Long, count: Int) {
        synchronized(this) {
            if (downloader == null) {
                downloader = SvgaDownloader(AppGlobals.appContext)
            }
        }
        downloader?.download(url, gid + "_" + version, VideoDownloadCallback(this, gid, source_type, time, count))
    }

    /**
     * Stops and clears both views, drops their references, empties the queue and sets the
     * companion instance to null, so requireInstance builds a fresh manager next time.
     */
    fun release() {
        roomGiftView?.clearAnimation()
        roomGiftView?.clear()

        svgaView?.stopAnimation()
        svgaView?.clear()
        svgaView = null
        roomGiftView = null
        ensureInstance()?.let {
            instance = null
        }
        messageQueue?.clear()
        stubView?.removeCallbacks(null)
    }

    /**
     * Counts downloads started by PreloadTask. Once it exceeds 10, further preload downloads are
     * skipped.
     */
    internal var downloadCount = 0
    /**
     * 预加载礼物资源
     */
    fun preloadGifts() {
        ChatGiftVersionCache.getInstance()
        CarEntryManager.getInstance().refresh()
        val mp4GiftBean = GiftDownloadHelper.getSvgGiftBean()
        val mp4GiftList = mp4GiftBean?.data?.mp4GiftList
        mp4GiftList?.let {
            Thread(PreloadTask(this, it)).start()
        }
    }

    /**
     * Returns early if gid or version is blank. It saves under gid_version.svga, the exact name
     * playSvga checks, so the next play of this gift reads from disk.
     */
    private fun downloadSvga(url: String, gid: String?, version: String?) {
        if (gid.isNullOrBlank() || version.isNullOrBlank()) return
        synchronized(this) {
            if (downloader == null) {
                downloader = SvgaDownloader(AppGlobals.appContext)
            }
        }
        downloader?.download(url, gid + "_" + version + svgaFileSuffix, ImageDownloadCallback(this))
    }

    /**
     * 初始化
     */
    fun initView(stubView: ViewStub) {
        this.stubView = stubView
        stubView.setLayoutResource(R.layout.ns_liveroom_gift_video)
        val inflate = stubView.inflate()
        svgaView = inflate.findViewById(R.id.ns_svg)
        roomGiftView = inflate!!.findViewById<View>(R.id.mblive_video_gift_anim) as LiveRoomGiftView

        svgaParser = SVGAParser.shareParser()

        bindCallbacks()
    }

    /**
     * Uses the stream's available() count as the length. A missing file is created empty and
     * reported as 0, and I/O errors also give 0.
     */
    fun getFileLength(file: File): Long {
        return try {
            if (file.exists()) {
                val fis: FileInputStream? = FileInputStream(file)
                fis!!.use { it.available().toLong() }
            } else {
                file.createNewFile()
                0L
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            0L
        } catch (e: IOException) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * Holds one lazily created manager; putInstance replaces it.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance:SvgGiftManager?=null

        private fun ensureInstance(): SvgGiftManager?{
            if(instance==null){
                instance = SvgGiftManager()
            }
            return instance
        }

        private fun putInstance(manager:SvgGiftManager){
            instance=manager
        }

        fun requireInstance():SvgGiftManager{
            return ensureInstance()!!
        }
    }

    /**
     * time is the enqueue timestamp in milliseconds, and count is the gift count from the chat
     * message.
     */
    data class GiftData(val gid:Int,val source_type:Int,val time:Long,val count:Int)

}
