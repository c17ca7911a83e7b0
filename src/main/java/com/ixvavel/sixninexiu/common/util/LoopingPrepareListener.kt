/*
 * A shared stateless listener that starts the prepared MediaPlayer and switches on looping.
 */
package com.ixvavel.sixninexiu.common.util

import android.media.MediaPlayer

/**
 * 配置重复播放的监听类
 *
 * @Description: 配置重复播放的监听类
 */
internal object LoopingPrepareListener : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer?) {
        mp!!.start()
        mp.isLooping = true
    }

}
