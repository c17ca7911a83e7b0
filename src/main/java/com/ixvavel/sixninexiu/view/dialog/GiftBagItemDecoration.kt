/*
 * Gives every item in the gift bag list the same gap on all four sides, using the dialog's divider
 * value as it stands on each offset query.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class GiftBagItemDecoration(val dialog: NewUserGiftBagDialog) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.set(dialog.divider, dialog.divider, dialog.divider, dialog.divider)
    }
}
