/*
 * Shows a voice dynamic as one button in the image container, built in code. The button's play or
 * pause mark is taken from DynamicVoicePlayer's state for the dynamic's id. A tap starts or stops
 * playback, then tells both the base class's action listener and the play callback.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.audio.DynamicVoicePlayer
import com.ixvavel.sixninexiu.bean.Dynamic

/**
 * Row of a voice dynamic (type 5): a button with the clip's length. A tap plays the clip through
 * DynamicVoicePlayer (another tap stops it) and tells the play callback (dynamic, playing, position).
 */
class DynamicVideoViewHolder(view: View) : BaseDynamicViewHolder(view) {

    private var playCallback: ((Dynamic, Boolean, Int) -> Unit)? = null

    fun setPlayCallback(callback: (Dynamic, Boolean, Int) -> Unit) {
        playCallback = callback
    }

    /**
     * Both setters only forward to setPlayCallback, so whichever is called last wins.
     */
    fun setOnPlayAudio(callback: (Dynamic, Boolean, Int) -> Unit) = setPlayCallback(callback)

    fun setAudioListener(callback: (Dynamic, Boolean, Int) -> Unit) = setPlayCallback(callback)

    override fun getVariableLayout(): Int = 0

    override fun initVariableViews() {
    }

    override fun bindContent(context: Context, info: Dynamic, position: Int) {
        val container = itemView.findViewById<FrameLayout>(R.id.item_dynamic_image_container)
        // The container is cleared first because recycled holders keep the last bind's button.
        container.removeAllViews()
        if (info.voice_url.isNullOrBlank()) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        val button = TextView(context)
        button.textSize = 14f
        button.setPadding(24, 12, 24, 12)
        button.setBackgroundResource(R.drawable.shape_dynamic_voice)
        // The state is read at bind time so that a row scrolled back into view still shows a clip
        // that is playing.
        showState(button, info, DynamicVoicePlayer.isPlaying(info.dynamicid))
        button.setOnClickListener {
            // The choice is made before playing or stopping, so start is true when this tap begins
            // playback.
            val start = !DynamicVoicePlayer.isPlaying(info.dynamicid)
            if (start) {
                // The completion lambda sets the button back to the play mark when the clip ends
                // by itself.
                DynamicVoicePlayer.play(info.dynamicid, info.voice_url) { showState(button, info, false) }
            } else {
                DynamicVoicePlayer.stop(info.dynamicid)
            }
            showState(button, info, start)
            dynamicActionListener?.onAction(info)
            playCallback?.invoke(info, start, position)
        }
        container.addView(button)
    }

    private fun showState(button: TextView, info: Dynamic, playing: Boolean) {
        // With a voice_duration of 12, the text is "▶ 12''" when idle and "❚❚ 12''" while playing.
        button.text = (if (playing) "❚❚ " else "▶ ") + info.voice_duration + "''"
    }
}
