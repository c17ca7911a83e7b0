/*
 * Spaces a three-column RecyclerView grid, with horizontal gaps taken from the ZhiFuFastDialog's
 * widthScreen and a fixed dp gap between rows.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.view.ViewUtils

/**
 * 每行三列的网格间距
 */
internal class GridSpacingDecoration(val dialog: ZhiFuFastDialog, val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // The column comes from position % 3: the left column pads right, the middle pads both
        // sides, the right pads left, each by 1.25% of widthScreen, e.g. 13 px at width 1080.
        when (position % 3) {
            0 -> {
                outRect.right = (dialog.widthScreen * 0.0125).toInt()
            }
            1 -> {
                outRect.right = (dialog.widthScreen * 0.0125).toInt()
                outRect.left = (dialog.widthScreen * 0.0125).toInt()
            }
            else -> {
                outRect.left = (dialog.widthScreen * 0.0125).toInt()
            }
        }
        // Positions 0 to 2 form the first row, so only later rows get the 13 dp top gap.
        if (position > 2) {
            outRect.top = ViewUtils.dp2px(context, 13)
        }
    }

}
