/*
 * Sets a card's bottom placeholder height to the parent container's height minus 139dp, read when
 * the runnable runs.
 */
package com.ixvavel.sixninexiu.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.ViewUtils

internal class PlaceholderHeightRunnable constructor(private val _this: AnchorAdapter, private val cardHolder: AnchorAdapter.CardHolder) : Runnable {
    override fun run() {
        val l = cardHolder.view.findViewById<ImageView>(R.id.iv_placeholder_bottom).layoutParams
        val llContainer = cardHolder.view.findViewById<ConstraintLayout>(R.id.ll_parent)
        // Example: a 600px container at density 3 gives 600 − 417 = 183px.
        l.height = llContainer.height - ViewUtils.dp2px(_this.context, 139)
        // Reassigning the params makes the view lay out again with the new height.
        cardHolder.view.findViewById<ImageView>(R.id.iv_placeholder_bottom).layoutParams = l
    }

}
