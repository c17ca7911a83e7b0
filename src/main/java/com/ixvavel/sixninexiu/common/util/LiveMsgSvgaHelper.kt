/*
 * Holds helpers for live messages: a soft-cached SVGA animation decoded from an asset, a lookup of
 * drawable resources by style suffix, and a height calculation for the area above the gift panel.
 * cachedVideo and loadSvga work as a pair with SvgaPreloadCallback. loadSvga starts decoding
 * through the shared SVGAParser, the callback stores the result in videoCache, and the getter
 * returns that result or triggers another load. The public fields are plain shared state with no
 * logic here.
 */
package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.Window
import android.view.WindowManager
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.SoftReference

object LiveMsgSvgaHelper {

    const val pkTag = "pks12"
    const val label = "力挽狂澜"
    private const val suffixXingyao = "xingyao"
    private const val suffixWangzhe = "wangzhe"
    private const val suffixZhanshen = "zhanshen"
    private const val logTag = "S11Helper : "

    var isEnabled : Boolean = false

    @Suppress("MemberVisibilityCanBePrivate")
    var currentSuffix: String? = null

    @Suppress("MemberVisibilityCanBePrivate")
    var suffixList: List<String>? = null

    var offset : Int = 0

    private var svgaParser: SVGAParser? = null

    /**
     * Filled only by SvgaPreloadCallback when decoding completes. As a soft reference, its entity
     * may be reclaimed under memory pressure, which sends the getter back to loading.
     */
    internal var videoCache: SoftReference<SVGAVideoEntity>? = null

    // 缓存失效时重新加载并返回 null
    val cachedVideo: SoftReference<SVGAVideoEntity>?
    get() {
        // A missing or cleared reference starts an asynchronous reload and returns null on this
        // call; a later call may then find the cache filled.
        if (videoCache == null || videoCache?.get() == null) {
            loadSvga()
            return null
        }
        return videoCache
    }

    fun loadSvga() {
        if (videoCache?.get() == null || svgaParser == null) {
            svgaParser = SVGAParser.shareParser()
            svgaParser?.decodeFromAssets("super_open_treasure.svga", SvgaPreloadCallback(), null)
        }
    }

    /**
     * Maps one of the three known suffixes to drawable IDs for the background, left icon and right
     * icon. For example, "wangzhe" resolves live_msg_bg_wangzhe, live_msg_left_wangzhe and
     * live_msg_right_wangzhe. An unknown suffix returns null. A drawable that does not exist gives
     * 0 in its slot, because getIdentifier returns 0 when nothing matches.
     */
    fun getLiveMsgImages(context: Context, suffix: String) : Triple<Int, Int, Int>? {
        LogUtil.log(logTag, suffix)
        val bgName: String?
        val iconLeftName: String?
        val iconRightName: String?

        when(suffix) {
            suffixXingyao -> {
                bgName = "live_msg_bg_$suffix"
                iconLeftName = "live_msg_left_$suffix"
                iconRightName = "live_msg_right_$suffix"
            }
            suffixZhanshen -> {
                bgName = "live_msg_bg_$suffix"
                iconLeftName = "live_msg_left_$suffix"
                iconRightName = "live_msg_right_$suffix"
            }
            suffixWangzhe -> {
                bgName = "live_msg_bg_$suffix"
                iconLeftName = "live_msg_left_$suffix"
                iconRightName = "live_msg_right_$suffix"
            }
            else -> {
                bgName = null
                iconLeftName = null
                iconRightName = null
            }
        }

        if ((bgName.isNullOrBlank() || iconLeftName.isNullOrBlank() || iconRightName.isNullOrBlank())) {
            return null
        }
        val resultTriple = Triple(
            getDrawableId(context, bgName), getDrawableId(context, iconLeftName),
            getDrawableId(context, iconRightName)
        )
        return resultTriple
    }

    fun getDrawableId(context: Context, imgName: String) : Int {
        return context.resources.getIdentifier(imgName, "drawable",
            context.packageName)
    }


    /**
     * 获取关闭底部礼物面板处距离顶部的高度 ( 屏幕高度 - 礼物面板高度 - 虚拟键盘高度 )
     */
    fun getAvailableHeight(context: Context, window: Window, giftRecordMargin: Int) : Int {
        val heightPixels = getScreenHeight(context)
        // Both -1 and 0 give a third of the real screen height, so 2400 becomes 800. Any other
        // margin is subtracted, together with a positive navigation-bar height: 2400 - 600 - 120 =
        // 1680.
        return when (giftRecordMargin) {
            -1 -> {
                heightPixels / 3
            }
            0 -> {
                heightPixels / 3
            }
            else -> {
                // The window-based check and the context-only check are alternatives; either one
                // finding a bar is enough.
                if (NavigationBarHelper.hasNavigationBar(context, window) || NavigationBarHelper.hasNavigationBar(context)) {  //  有虚拟键盘的
                    val barHeight: Int = NavigationBarHelper.getNavigationBarHeight(context)
                    if (barHeight > 0) heightPixels - giftRecordMargin - barHeight
                    else heightPixels - giftRecordMargin
                } else {
                    heightPixels - giftRecordMargin
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun getScreenHeight(context: Context): Int {
        // Uses real metrics, which include system decorations. If no WindowManager is obtained,
        // heightPixels keeps its default of 0.
        val outMetrics = DisplayMetrics()
        // 获取屏幕分辨率
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        windowManager?.defaultDisplay?.getRealMetrics(outMetrics)
        return outMetrics.heightPixels
    }

}
