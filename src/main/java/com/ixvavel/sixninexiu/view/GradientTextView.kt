/*
 * A text view that paints its text with a two-colour linear gradient read from XML attributes, and
 * draws normally when either colour is absent.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

import com.ixvavel.sixninexiu.R

@SuppressLint("Recycle")
class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var startColor = 0
    private var endColor = 0
    private var gradientDirection = 0

    init {
        val typeArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.GradientTextView)
        // Attributes are read by styleable index; the default -0x1 is -1, so an absent colour
        // leaves the field at -1, the value onDraw treats as no gradient.
        startColor = typeArray.getColor(2, -0x1)
        endColor = typeArray.getColor(1, -0x1)
        gradientDirection = typeArray.getInt(0, 0)
        typeArray.recycle()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        // The shader is rebuilt on each draw from the measured size: direction 0 runs across the
        // width, 1 down the height. It is set on the paint before super.onDraw so the text uses
        // it.
        if (startColor != -1 && endColor != -1 && text?.toString() != null) {
            val positions = floatArrayOf(0f, 1f)
            val shader = LinearGradient(
                0f, 0f,
                if (gradientDirection == 0) measuredWidth.toFloat() else 0f,
                if (gradientDirection == 1) measuredHeight.toFloat() else 0f,
                intArrayOf(startColor, endColor), positions, Shader.TileMode.CLAMP
            )
            paint.shader = shader
            super.onDraw(canvas)
        } else {
            super.onDraw(canvas)
        }
    }
}
