/*
 * Applies each integer frame of a ValueAnimator as a view's width and calls the end callback once
 * the width equals the input view's mBt_animator_input_width.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ValueAnimator
import android.view.View

internal class InputTypeWidthListener(
    private val inputTypeView: InputTypeAnimatorView,
    private val widthAnimator: ValueAnimator,
    private val targetView: View,
    private val endCallback: ((View) -> Unit)?
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = widthAnimator.animatedValue as? Int ?: 0
        targetView.layoutParams.width = value
        // Setting the params back makes the view lay out again with the new width.
        targetView.layoutParams = targetView.layoutParams
        if (value == inputTypeView.mBt_animator_input_width) {
            endCallback?.invoke(targetView)
        }
    }
}
