/*
 * Resizes the dialog's container and its open button as fixed fractions of baseWidth when run.
 * Both views must already exist in the dialog, or the lookups fail.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R

internal class LayoutResizeTask(private val dialog: NewUserLoseEfficacyDialog, private val baseWidth: Int) : Runnable {

    override fun run() {
        //border
        val container = dialog.findViewById<ConstraintLayout>(R.id.dialogContainer)
        val borderLayoutParams = container.layoutParams
        // With a baseWidth of 1000, the container becomes 755 by 984 (984.52 truncated), and the
        // button becomes 467 by 183 with a bottom margin of 160.
        val borderWidth = (baseWidth * 0.7550).toInt()
        borderLayoutParams.width = borderWidth
        borderLayoutParams.height = (borderWidth * 1.304).toInt()
        // Reassigning the params requests a new layout, so the new size takes effect.
        container.layoutParams = borderLayoutParams
        //ok
        val ivOpen = dialog.findViewById<ImageView>(R.id.ivOpen)
        val okLayoutParams = ivOpen.layoutParams
        val okWidth = (baseWidth * 0.4670).toInt()
        okLayoutParams.width = okWidth
        okLayoutParams.height = (okWidth * 0.3940).toInt()
        ivOpen.layoutParams = okLayoutParams
        //ok bottom margin
        val ivOpenParams = ivOpen.layoutParams as? ViewGroup.MarginLayoutParams
        ivOpenParams?.bottomMargin = (baseWidth * 0.1600).toInt()
        ivOpen.layoutParams = ivOpenParams
    }
}
