/*
 * Text field that can switch off its own focusability and, while enabled, calls getFocus each time
 * a touch is released, before the normal touch handling runs.
 */
package com.ixvavel.sixninexiu.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.textfield.TextInputEditText

class MBInputEditText : TextInputEditText {

    private var touchEnabled = true

    var getFocus: (() -> Unit)? = null

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
    }

    /**
     * Enabling also sets focusable-in-touch-mode explicitly; disabling does not touch that flag
     * here.
     */
    fun setFocusEnabled(isEnabled: Boolean) {
        touchEnabled = isEnabled
        isFocusable = isEnabled
        if (isEnabled) {
            isFocusableInTouchMode = true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The callback fires only on finger lift, and only while enabled. The event still reaches
        // the superclass either way.
        if (touchEnabled && event?.action == MotionEvent.ACTION_UP) {
            getFocus?.invoke()
        }
        return super.onTouchEvent(event)
    }

}
