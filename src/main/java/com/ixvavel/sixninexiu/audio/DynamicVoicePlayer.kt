package com.ixvavel.sixninexiu.audio

import android.media.MediaPlayer
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.RoomNavigator

/**
 * The one voice-clip player of the dynamic feeds: at most one dynamic's voice plays at a time
 * (currentDynamicId), and starting a video or leaving a page stops it. Also keeps the ids of the
 * dynamics shown and opened, and formats the play / view counts the rows show.
 */
object DynamicVoicePlayer {
    private const val TAG = "DynamicVoicePlayer"

    @JvmStatic
    val instance: DynamicVoicePlayer
        get() = this

    @JvmStatic
    val mInstance: DynamicVoicePlayer
        get() = this

    /** The dynamic whose voice is playing or was started last; 0 when none. */
    var currentDynamicId: Long = 0L
        private set

    private var player: MediaPlayer? = null
    private var playingOnDone: (() -> Unit)? = null
    private val shownIds = LinkedHashSet<Long>()
    private val openedIds = LinkedHashSet<Long>()

    fun setCurrentDynamicId(dynamicId: Long) {
        if (currentDynamicId != dynamicId) {
            stop()
        }
        currentDynamicId = dynamicId
    }

    fun play(dynamicId: Long) {
        setCurrentDynamicId(dynamicId)
    }

    /** Plays the voice clip url of dynamic dynamicId, stopping any other clip first. */
    fun play(dynamicId: Long, url: String?, onDone: (() -> Unit)? = null) {
        val previousOnDone = playingOnDone
        stop()
        previousOnDone?.invoke()
        currentDynamicId = dynamicId
        if (url.isNullOrBlank()) {
            return
        }
        try {
            val mp = MediaPlayer()
            player = mp
            playingOnDone = onDone
            mp.setDataSource(url)
            mp.setOnPreparedListener { it.start() }
            mp.setOnCompletionListener {
                stop()
                onDone?.invoke()
            }
            mp.prepareAsync()
        } catch (e: Exception) {
            LogUtil.w(TAG, "cannot play $url: $e")
            stop()
        }
    }

    fun isPlaying(dynamicId: Long): Boolean = player != null && currentDynamicId == dynamicId

    fun stop() {
        player?.let {
            try {
                it.stop()
            } catch (e: IllegalStateException) {
            }
            it.release()
        }
        player = null
        playingOnDone = null
        currentDynamicId = 0L
    }

    /** Stops only when dynamicId's clip is the one playing. */
    fun stop(dynamicId: Long) {
        if (currentDynamicId == dynamicId) {
            stop()
        }
    }

    fun release() {
        stop()
        shownIds.clear()
        openedIds.clear()
    }

    /** Notes a dynamic that came into view. */
    fun preload(dynamicId: Long) {
        shownIds.add(dynamicId)
    }

    /** Notes a dynamic the user opened. */
    fun onDynamicClick(dynamicId: Long) {
        openedIds.add(dynamicId)
    }

    /** 9999 stays "9999"; 12345 becomes "1.2万". */
    fun formatCount(count: Int): String = RoomNavigator.formatCount(count.toDouble())

}
