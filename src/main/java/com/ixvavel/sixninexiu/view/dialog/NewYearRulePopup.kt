/*
 * A focusable popup with a transparent background that shows layout_new_year_pay_rule_pop. Its
 * width is derived from the screen width, its height wraps the content, and PopupLayoutTask is
 * posted to the container to run after layout with the context.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.ViewUtils

@SuppressLint("SetTextI18n")
class NewYearRulePopup(context: Context) : PopupWindow(context) {

    @SuppressLint("InflateParams")
    var rootView: View = LayoutInflater.from(context).inflate(
        R.layout.layout_new_year_pay_rule_pop, null, false
    )

    /**
     * rootView is declared above, so its initializer has run by the time this block reads it.
     */
    init {
        contentView = rootView

        //popupWindow width
        this.width = (ViewUtils.getScreenWidth(context) - ViewUtils.dpToPx(
            context,
            313
        )) / 2 + ViewUtils.dpToPx(context, 23) + ViewUtils.dpToPx(context, 244)
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT

        rootView.findViewById<ConstraintLayout>(R.id.containerConstraint)
            .post(PopupLayoutTask(rootView.findViewById(R.id.containerConstraint), context))

        // Focusable, so the popup takes input focus while it is shown.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
