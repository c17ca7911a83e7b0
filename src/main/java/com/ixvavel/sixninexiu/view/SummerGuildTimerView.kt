/*
 * Shows one line built from a contest bean and moves the whole view with the finger.
 * attachActivity supplies whose display metrics bound the drag; without it the view's own context
 * is used. Each move shifts x and y by the change in raw screen coordinates since the previous
 * event.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import com.ixvavel.sixninexiu.bean.SummerUnionContestLiveBean

/**
 * The family war banner in the live room: the contest's stage and the gold-master countdown.
 * It can be dragged by the finger within the activity's screen.
 */
class SummerGuildTimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val contentView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(0xFFFFFFFF.toInt())
        textSize = 12f
    }
    private var activity: Activity? = null
    private var lastX = 0f
    private var lastY = 0f

    init {
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun attachActivity(activity: Activity) {
        this.activity = activity
    }

    fun setContestData(bean: SummerUnionContestLiveBean?) {
        // A null bean leaves the previous text unchanged.
        if (bean == null) return
        val time = bean.gold_master_time
        // A positive time follows the stage; for example, stage "A" with 30 gives "A  30s".
        // Otherwise only the stage shows, and a null stage becomes empty.
        contentView.text = if (time != null && time > 0) "${bean.stage ?: ""}  ${time}s" else bean.stage ?: ""
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val metrics = (activity ?: context).resources.displayMetrics
                // The left edge is clamped to 0..(screen width - view width), floored at 0 so the
                // range stays valid; for example, 1080 - 300 allows 0..780.
                val newX = (x + event.rawX - lastX).coerceIn(0f, (metrics.widthPixels - width).toFloat().coerceAtLeast(0f))
                val newY = (y + event.rawY - lastY).coerceIn(0f, (metrics.heightPixels - height).toFloat().coerceAtLeast(0f))
                x = newX
                y = newY
                lastX = event.rawX
                lastY = event.rawY
            }
        }
        // Returning true for every action keeps the later move events coming to this view.
        return true
    }
}
