package com.ixvavel.sixninexiu.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that counts seconds down: prefix + formatter(seconds left) + suffix, once a second;
 * at 0 it calls timeOver. A new start replaces the running count; leaving the window stops it.
 */
class CountDownTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    var timeOver: (() -> Unit)? = null
    private var timer: CountDownTimer? = null

    fun startCountDown(prefix: String, suffix: String, seconds: Long, formatter: (Long) -> String = { it.toString() }) {
        timer?.cancel()
        text = prefix + formatter(seconds) + suffix
        timer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                text = prefix + formatter((millisUntilFinished + 999) / 1000) + suffix
            }

            override fun onFinish() {
                text = prefix + formatter(0) + suffix
                timeOver?.invoke()
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
        timer = null
    }
}
