/*
 * Sizes the gift-bag dialog's views as fixed fractions of dialog.widthScreen, so the whole layout
 * scales with screen width. Each view is looked up by id. Its existing layout params are changed
 * and then assigned back, so that the view lays out again. Heights come from the widths just
 * computed, which keeps each view's aspect ratio. Margins are set afterwards on the same params
 * objects, read back as MarginLayoutParams.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setSizeByWidth

/**
 * Recalculates sizes and margins of the views of [NewUserGiftBagDialog] from the screen width.
 */
class DialogLayoutRunnable(private val dialog: NewUserGiftBagDialog) : Runnable {

    override fun run() {
        val dialogContainer = dialog.findViewById<ConstraintLayout>(R.id.dialogContainer)
        val dialogContainerParams = dialogContainer.layoutParams
        dialogContainerParams.width = dialog.widthScreen
        // With widthScreen 1080 the height is 1434 (1080 × 1.328 = 1434.24, cut down by toInt).
        dialogContainerParams.height = (dialogContainerParams.width * 1.328).toInt()
        dialogContainer.layoutParams = dialogContainerParams

        val constraintAll = dialog.findViewById<ConstraintLayout>(R.id.constraintAll)
        val constraintAllParams = constraintAll.layoutParams
        constraintAllParams.width = dialog.widthScreen
        // Uses the same width and ratio as dialogContainer, so both containers get identical
        // sizes.
        constraintAllParams.height = (constraintAllParams.width * 1.328).toInt()
        constraintAll.layoutParams = constraintAllParams

        val ivOpen = dialog.findViewById<ImageView>(R.id.ivOpen)
        val ivOpenParams = ivOpen.layoutParams
        // For 1080 the width is 504 and the height is 504 × 0.394 → 198, because the height uses
        // the already truncated width.
        ivOpenParams.width = (dialog.widthScreen * 0.467).toInt()
        ivOpenParams.height = (ivOpenParams.width * 0.394).toInt()
        ivOpen.layoutParams = ivOpenParams

        val ivRule = dialog.findViewById<ImageView>(R.id.ivRule)
        val ivRuleParams = ivRule.layoutParams
        // Square view: 1080 gives 63 × 63.
        ivRuleParams.width = (dialog.widthScreen * 0.059).toInt()
        ivRuleParams.height = ivRuleParams.width
        ivRule.layoutParams = ivRuleParams

        // Reads back the params object that was resized above, so the earlier width and height
        // stay in place.
        val ivOpenMargins = ivOpen.layoutParams as? ViewGroup.MarginLayoutParams
        ivOpenMargins?.bottomMargin = (dialog.widthScreen * 0.072).toInt()
        ivOpen.layoutParams = ivOpenMargins

        val ivRuleMargins = ivRule.layoutParams as? ViewGroup.MarginLayoutParams
        // For 1080 this is 541.
        ivRuleMargins?.topMargin = (dialog.widthScreen * 0.501).toInt()
        ivRule.layoutParams = ivRuleMargins

        dialog.findViewById<ImageView>(R.id.ivRule).setSizeByWidth(1, { (dialog.widthScreen * 0.696).toInt() })

        val container = dialog.findViewById<ConstraintLayout>(R.id.container)
        val containerParams = container.layoutParams
        // For 1080 the width is 908 and the height is 908 × 1.154929 → 1048.
        containerParams.width = (dialog.widthScreen * 0.84148).toInt()
        containerParams.height = (containerParams.width * 1.154929).toInt()
        container.layoutParams = containerParams

        val containerMargins = container.layoutParams as? ViewGroup.MarginLayoutParams
        // For 1080 this is 119.
        containerMargins?.bottomMargin = (dialog.widthScreen * 0.1111).toInt()
        container.layoutParams = containerMargins

        dialog.findViewById<ConstraintLayout>(R.id.container).setSizeByWidth(1, { (dialog.widthScreen * 0.074074).toInt() })

        val recyDialog = dialog.findViewById<RecyclerView>(R.id.recyDialog)
        val recyDialogMargins = recyDialog.layoutParams as? ViewGroup.MarginLayoutParams
        // For 1080 this is 227.
        recyDialogMargins?.topMargin = (dialog.widthScreen * 0.211).toInt()
        recyDialog.layoutParams = recyDialogMargins
    }
}
